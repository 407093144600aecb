/*
 * When the dialog button shown after reply 121 is pressed, finishes the InviteFriendsActivity
 * reached through its callback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class InviteFriendsCloseClickListener implements
        View.OnClickListener {

    InviteFriendsCloseClickListener(InviteFriendsCallback aac) {
        owner = aac;
    }

    final InviteFriendsCallback owner;

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }

}
