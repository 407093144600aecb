/*
 * Handles a successful reply of type 4 for AllianceSpeedUpTaskActivity by showing the server's
 * message. Its button, through SpeedUpTaskClickListener, returns RESULT_OK and closes the
 * activity. Other reply types are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class SpeedUpTaskCallback extends FeedbackMessageHandler {

	/**
	 * Read by the click listener to set the result.
	 */
	final AllianceSpeedUpTaskActivity activity;
	SpeedUpTaskCallback(AllianceSpeedUpTaskActivity activity, DialogButtonBinder bb, ProgressBarProvider pbv) {
		super(bb, pbv);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 4:
        	activity.showMessage(feedback.errorMsg, new SpeedUpTaskClickListener(this));
        	break;
        }
    }

}
