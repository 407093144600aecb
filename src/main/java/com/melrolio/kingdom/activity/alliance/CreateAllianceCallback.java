/*
 * Handles a successful reply of type 151 for CreateAllianceActivity by showing the server's
 * message. The dialog button, through CreateAllianceClickListener, sets result 196613 and closes
 * the activity. Other reply types are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class CreateAllianceCallback extends
        FeedbackMessageHandler {

    /**
     * Read by the click listener to set the result and finish.
     */
    final CreateAllianceActivity activity;

    CreateAllianceCallback(CreateAllianceActivity a,
            DialogButtonBinder bb, ProgressBarProvider pbv) {
        super(bb, pbv);
        activity = a;
    }

    @Override
    public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 151:
            activity.showMessage(feedback.errorMsg,
                    new CreateAllianceClickListener(this));
            break;
        }
    }

}
