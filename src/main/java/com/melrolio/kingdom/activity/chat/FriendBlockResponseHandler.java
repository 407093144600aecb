/*
 * Receives successful results of friend and block requests for a FriendBlockActivity and responds
 * by refreshing its list. The request code selects the case: 101 and 104 refresh silently, while
 * 102, 103, 105 and 112 also log which list change succeeded. The dialog-button and progress-bar
 * providers are passed straight to the FeedbackMessageHandler base.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class FriendBlockResponseHandler extends FeedbackMessageHandler {

    final FriendBlockActivity activity;

    FriendBlockResponseHandler(FriendBlockActivity context, DialogButtonBinder dialogButtonProvider,
            ProgressBarProvider progressBarProvider) {
        super(dialogButtonProvider, progressBarProvider);
        this.activity = context;
    }

    @Override
    public void onSuccessNoop(int requestCode, BaseFeedback feedbackMessage) {
        switch (requestCode) {
        case 101:
        case 104:
            activity.refreshList();
            break;

        case 102:
            KingdomLog.info("FriendBlockActivity", "Add to friend list success");
            activity.refreshList();
            break;

        case 103:
            KingdomLog.info("FriendBlockActivity", "Remove from friend list success");
            activity.refreshList();
            break;

        case 105:
            KingdomLog.info("FriendBlockActivity", "Add to block list success");
            activity.refreshList();
            break;

        case 112:
            KingdomLog.info("FriendBlockActivity", "Remove from block list success");
            activity.refreshList();
            break;

        // Codes not listed here leave the list untouched.
        default:
            break;
        }
    }
}
