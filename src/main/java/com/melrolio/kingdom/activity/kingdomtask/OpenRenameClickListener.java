/*
 * Click listener that starts RenameActivity from KingdomTaskDetailsActivity without asking for a
 * result, so no onActivityResult follows.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

class OpenRenameClickListener implements View.OnClickListener {
    final KingdomTaskDetailsActivity activity;

    OpenRenameClickListener(KingdomTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, RenameActivity.class));
    }
}
