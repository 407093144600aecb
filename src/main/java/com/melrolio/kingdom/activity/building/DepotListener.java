package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.activity.facebook.SessionStore;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.FacebookPublishTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class DepotListener extends FeedbackMessageHandler {
    final DepotActivity activity;

    DepotListener(DepotActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressBarProvider) {
        super(buttonBinder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int what, BaseFeedback feedback) {
        // Only code 73 is handled; others (the Facebook post's success) are ignored.
        switch (what) {
        case 73:
            // The refresh starts before the dialog, so it runs while the message is open.
            ContributorManager.refreshSafe(5);
            activity.showMessageDialog(feedback.errorMsg, new DepotCloseListener(this));
            // With the Facebook switch on and the session the FaceBook screen keeps, the upgrade
            // is published; this handler shows the post's result (255).
            com.b.a.f session = new com.b.a.f();
            if (ContributorManager.facebookEnabled && SessionStore.restore(session, activity)) {
                new FacebookPublishTask(this, 255).execute(session, activity.getBuildingInfo().name,
                        "http://www.game-studio.example/", activity.getBuildingInfo().name, feedback.errorMsg);
            }
            break;
        }
    }
}
