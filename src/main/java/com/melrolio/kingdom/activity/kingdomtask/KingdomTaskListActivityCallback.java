/*
 * Handles the daily-gift reply for KingdomTaskListActivity. On handle 65, the one
 * onLeftButtonClick requests, it passes the reply's errorMsg and a TaskRewardRetryListener to
 * addButton; other handles are ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class KingdomTaskListActivityCallback extends FeedbackMessageHandler {
    final KingdomTaskListActivity activity;

    KingdomTaskListActivityCallback(KingdomTaskListActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int handle, BaseFeedback result) {
        switch (handle) {
            case 65:
                // The progress bar is not hidden here; the retry listener shows it again when
                // clicked.
                activity.addButton(result.errorMsg, new TaskRewardRetryListener(this));
                break;
            default:
                break;
        }
    }
}
