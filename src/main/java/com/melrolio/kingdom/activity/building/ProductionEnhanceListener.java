/*
 * Handles successful server feedback for the production enhance screen; only code 20 is acted on
 * and other codes are ignored. It refreshes through ContributorManager with argument 2, then shows
 * the feedback message in a dialog whose button closes the screen with RESULT_OK.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ProductionEnhanceListener extends FeedbackMessageHandler {
    final ProductionEnhanceActivity activity;

    ProductionEnhanceListener(ProductionEnhanceActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressBarProvider) {
        super(buttonBinder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int what, BaseFeedback feedback) {
        switch (what) {
        case 20:
            ContributorManager.refreshSafe(2);
            activity.showMessageDialog(feedback.errorMsg, new ProductionEnhanceCloseListener(this));
            break;
        }
    }
}
