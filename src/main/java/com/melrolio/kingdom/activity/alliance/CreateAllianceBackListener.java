/*
 * Closes CreateAllianceActivity on click without setting a result, so the caller gets whatever
 * result was set before, if any.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class CreateAllianceBackListener implements
        View.OnClickListener {

    CreateAllianceBackListener(CreateAllianceActivity a) {
        activity = a;
    }

    final CreateAllianceActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
