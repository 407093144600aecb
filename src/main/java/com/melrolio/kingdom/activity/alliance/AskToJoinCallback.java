/*
 * Handles the successful reply of type 51 for AskToJoinAllianceActivity by showing the server's
 * message in a dialog. The dialog's button, through AskToJoinCloseClickListener, closes the
 * activity. Other reply types do nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class AskToJoinCallback extends
        FeedbackMessageHandler {

    /**
     * Package visible so that the close listener can reach and finish it.
     */
    final AskToJoinAllianceActivity activity;

    AskToJoinCallback(AskToJoinAllianceActivity a,
            DialogButtonBinder bb, ProgressBarProvider pbv) {
        super(bb, pbv);
        activity = a;
    }

    @Override
    public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 51:
            activity.showMessage(feedback.errorMsg,
                    new AskToJoinCloseClickListener(this));
            break;
        }
    }

}
