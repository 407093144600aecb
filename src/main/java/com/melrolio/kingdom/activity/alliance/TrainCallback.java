/*
 * Handles a successful reply of type 265 for AllianceTrainActivity by showing the server's
 * message, with the activity's own clickListener on the dialog button. Other reply types do
 * nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TrainCallback extends FeedbackMessageHandler {

	final AllianceTrainActivity activity;
	TrainCallback(AllianceTrainActivity activity, DialogButtonBinder bb, ProgressBarProvider pbv) {
		super(bb, pbv);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 265:
        	// Reuses the activity's listener rather than creating one here.
        	activity.showMessage(feedback.errorMsg, activity.clickListener);
        	break;
        }
    }

}
