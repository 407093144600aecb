package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.treasure.OpenBoxTask;

/**
 * Confirms the coin upgrade of a kind-10 box (97 to 166, 98 to 167). The open-box reply comes back
 * to taskCallback under sub-code 144.
 */
class ChestUpgradeConfirmListener implements View.OnClickListener {

    final TreausureDetailsActivity detailsActivity;

    ChestUpgradeConfirmListener(TreausureDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        detailsActivity.getProgressBar().show();
        new OpenBoxTask(detailsActivity.taskCallback, 144).execute(detailsActivity.treasureId);
    }
}
