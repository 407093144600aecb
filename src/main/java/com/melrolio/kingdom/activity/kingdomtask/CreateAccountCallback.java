/*
 * Handles replies for the create-account screen. When onSuccessNoop receives handle 262, it passes
 * the reply's errorMsg and a CreateAccountDoneListener to the activity's addButton, so the shown
 * button can later close that activity. Every other handle is ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class CreateAccountCallback extends FeedbackMessageHandler {
    final CreateNewAccountActivity activity;

    CreateAccountCallback(CreateNewAccountActivity activity1, DialogButtonBinder dialogButtonBinder,
                                 ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        activity = activity1;
    }

    @Override
    public void onSuccessNoop(int handle, BaseFeedback result) {
        switch (handle) {
            case 262:
                activity.addButton(result.errorMsg, new CreateAccountDoneListener(this));
                break;
            default:
                break;
        }
    }
}
