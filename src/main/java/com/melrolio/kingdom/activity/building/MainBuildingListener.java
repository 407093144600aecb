/*
 * Handles successful server feedback for the main building, acting only on code 260, the code
 * MainBuildingUpgradeListener gives its upgrade task. It refreshes through ContributorManager with
 * argument 1 and shows the feedback message in a dialog whose button finishes the screen.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MainBuildingListener extends FeedbackMessageHandler {
    final MainBuildingActivity activity;

    MainBuildingListener(MainBuildingActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressBarProvider) {
        super(buttonBinder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int what, BaseFeedback feedback) {
        switch (what) {
        case 260:
            ContributorManager.refreshSafe(1);
            activity.showMessageDialog(feedback.errorMsg, new MainBuildingCloseListener(this));
            break;
        }
    }

}
