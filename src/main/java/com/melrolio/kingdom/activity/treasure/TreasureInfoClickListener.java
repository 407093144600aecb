/*
 * Shows the progress bar and runs a TroopByIdTask for the details screen's treasureId with code
 * 531. TreasureDetailsResponseHandler turns that sub-code into a gift result dialog.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.task.troop.TroopByIdTask;

class TreasureInfoClickListener implements View.OnClickListener {

    final TreausureDetailsActivity detailsActivity;

    TreasureInfoClickListener(TreausureDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        detailsActivity.getProgressBar().show();
        new TroopByIdTask(detailsActivity.chestTaskCallback, 531).execute(detailsActivity.treasureId);
    }
}
