/*
 * Handles upgrade feedback in two steps. Sub-code 514 shows the server message in a dialog whose
 * button, when the feedback's confirm is 0, advances the level and starts a LoadMessageTask with
 * code 515. Sub-code 515 hides the progress bar if it is showing, calls
 * ContributorManager.refreshSafe with code 33 and restarts the screen's countdown.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TreasureUpgradeResponseHandler extends FeedbackMessageHandler {

    final TreasureUpgradeActivity upgradeActivity;

    TreasureUpgradeResponseHandler(TreasureUpgradeActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);

        upgradeActivity = activity;
    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {
        switch (subCode) {

            case 514:
                upgradeActivity.showResultDialog(feedback.errorMsg, new UpgradeConfirmClickListener(this, feedback));
                break;

            case 515:
                // The isShowing check means dismiss runs only on a bar that is still showing.
                if (upgradeActivity.getProgressBar().isShowing()) upgradeActivity.getProgressBar().dismiss();
                final Long endTime = 1000L * ContributorManager.getServerTime() - ContributorManager.getElapsedTime();
                ContributorManager.refreshSafe(33);
                upgradeActivity.refreshCountdown();
                break;


            default:
                break;
        }
    }


}
