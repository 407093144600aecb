/*
 * Handles replies to the award requests. When message type 530 succeeds, the progress dialog
 * closes and a dialog button is added whose click finishes the activity.
 */
package com.melrolio.kingdom.activity.chance;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class AwardCallback extends FeedbackMessageHandler {
    final ChanceActivity activity;

    AwardCallback(ChanceActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int messageType, BaseFeedback result) {

        // Only type 530, sent by GetItNowListener, has a case. Any other type falls to default and
        // leaves the screen as it is.
        switch (messageType) {
            case 530:
                activity.getProgressBar().dismiss();
                activity.addButton(activity.getString(R.string.send_request_sucessfully),
                        new FinishOnClickListener(this));
                break;
            default:
                break;
        }
    }
}
