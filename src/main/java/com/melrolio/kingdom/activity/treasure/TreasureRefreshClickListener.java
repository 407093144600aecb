/*
 * Shows the progress bar and runs a TroopCountTask for the details screen's treasureId with code
 * 531, so its result takes the same path as the info button's request.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.task.troop.TroopCountTask;

class TreasureRefreshClickListener implements View.OnClickListener {

    final TreausureDetailsActivity detailsActivity;

    TreasureRefreshClickListener(TreausureDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        detailsActivity.getProgressBar().show();
        new TroopCountTask(detailsActivity.chestTaskCallback, 531).execute(detailsActivity.treasureId);
    }
}
