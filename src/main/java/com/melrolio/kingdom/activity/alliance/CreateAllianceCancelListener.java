/*
 * Closes CreateAllianceActivity on click without setting a result, acting just like
 * CreateAllianceBackListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class CreateAllianceCancelListener implements
        View.OnClickListener {

    CreateAllianceCancelListener(CreateAllianceActivity a) {
        activity = a;
    }

    final CreateAllianceActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
