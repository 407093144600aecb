package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class DepotListener extends FeedbackMessageHandler {
    final DepotActivity activity;

    DepotListener(DepotActivity upgrate, DialogButtonBinder buttonBinder, ProgressBarProvider progressBarProvider) {
        super(buttonBinder, progressBarProvider);
        this.activity = upgrate;
    }

    @Override
    public void onSuccessNoop(int what, BaseFeedback feedback) {
        // Only code 73 is handled; others are ignored.
        switch (what) {
        case 73:
            // The refresh starts before the dialog, so it runs while the message is open.
            ContributorManager.refreshSafe(5);
            activity.showMessageDialog(feedback.errorMsg, new DepotCloseListener(this));
            break;
        }
    }
}
