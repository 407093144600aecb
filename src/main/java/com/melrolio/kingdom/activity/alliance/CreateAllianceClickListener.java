/*
 * Once the creation message is acknowledged, sets result code 196613 on the owning activity and
 * then finishes it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class CreateAllianceClickListener implements
        View.OnClickListener {

    CreateAllianceClickListener(CreateAllianceCallback aac) {
        owner = aac;
    }

    final CreateAllianceCallback owner;

    @Override
    public void onClick(View v) {
        // The result is set before finish so that it reaches the caller.
        owner.activity.setResult(196613);
        owner.activity.finish();
    }

}
