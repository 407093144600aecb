/*
 * When the message dialog's button is pressed, closes the AskToJoinAllianceActivity that its
 * callback holds.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class AskToJoinCloseClickListener implements View.OnClickListener {

    AskToJoinCloseClickListener(AskToJoinCallback aac) {
        owner = aac;
    }

    final AskToJoinCallback owner;

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }

}
