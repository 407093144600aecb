/*
 * Turns a string extra into a sell request, sent through the details screen's taskCallback with
 * code 116. TreasureUseResponseHandler answers that code with a result dialog.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.CabinetRequestTask;

/**
 * Sends a sell-to-NPC request for the detail screen's treasure, with the multiple parsed from the
 * intent's "value" extra.
 */
class SellToNpcClickListener implements View.OnClickListener {

    final TreausureDetailsActivity detailsActivity;
    private final Intent intent;

    SellToNpcClickListener(TreausureDetailsActivity activity, Intent intent) {
        detailsActivity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        int multiple = 0;

        try {
            // For a missing extra, getStringExtra returns null and parseInt throws
            // NumberFormatException. A missing or non-numeric value therefore only logs and sends
            // nothing.
            multiple = Integer.parseInt(intent.getStringExtra("value"));
        } catch (ClassCastException | NumberFormatException e) {
            KingdomLog.error("error input");
            return;
        }

        // The progress bar is shown only after parsing succeeds.
        detailsActivity.getProgressBar().show();
        final CabinetRequestTask task = new CabinetRequestTask(detailsActivity.taskCallback, 116);
        task.execute(detailsActivity.treasureId, multiple);
    }
}
