/*
 * Button handler for the upgrade result dialog. Only when the feedback's confirm is 0 does it show
 * the progress bar, send message 1 to the screen's handler and start a LoadMessageTask with code
 * 515.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.task.LoadMessageTask;

class UpgradeConfirmClickListener implements View.OnClickListener {

    final TreasureUpgradeResponseHandler handler;
    private final BaseFeedback response;

    UpgradeConfirmClickListener(TreasureUpgradeResponseHandler handler, BaseFeedback feedback) {
        this.handler = handler;
        this.response = feedback;
    }

    @Override
    public void onClick(final View v) {
        if (response.confirm == 0) {
            handler.upgradeActivity.getProgressBar().show();
            // sendEmptyMessage only queues the message, so the id advances on a later pass of the
            // handler's looper, not before this method returns.
            handler.upgradeActivity.handler.sendEmptyMessage(1);
            new LoadMessageTask(handler.upgradeActivity.taskCallback, 515).execute();
        }
    }
}
