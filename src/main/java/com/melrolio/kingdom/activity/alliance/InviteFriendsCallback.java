/*
 * Handles successful replies for InviteFriendsActivity. Reply 121 shows the server's message with
 * a button that closes the activity, and any other reply type closes it at once.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class InviteFriendsCallback extends
        FeedbackMessageHandler {

    final InviteFriendsActivity activity;

    InviteFriendsCallback(InviteFriendsActivity a,
            DialogButtonBinder bb, ProgressBarProvider pbv) {
        super(bb, pbv);
        activity = a;
    }

    @Override
    public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        // Hidden for every reply type, including the default branch that finishes right away.
        activity.getProgressBar().hide();
        switch (requestType) {
        case 121:
            activity.showMessage(feedback.errorMsg,
                    new InviteFriendsCloseClickListener(this));
            break;
        default:
            activity.finish();
        }
    }

}
