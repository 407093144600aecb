/*
 * Handles the reply to the speed-up request sent by SpeedUpTaskActivity. On a successful type 4
 * reply it hides the progress bar, calls ContributorManager.refreshSafe(4) and shows the reply's
 * message with an OK listener that closes the activity.
 */
package com.melrolio.kingdom.activity.task;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class SpeedUpResponseHandler extends FeedbackMessageHandler {

	final SpeedUpTaskActivity activity;
	
	SpeedUpResponseHandler(SpeedUpTaskActivity activity, DialogButtonBinder dialogBinder, ProgressBarProvider progressBarBinder) {
		super(dialogBinder, progressBarBinder);
		this.activity = activity;
	}
	
	@Override
    public void onSuccessNoop(int taskType, BaseFeedback feedback) {
    	// Only type 4 is acted on, the code the ShortenTimeTask is created with in
    	// SpeedUpTaskActivity; other types do nothing here.
    	switch (taskType) {
    	case 4:
    		activity.getProgressBar().hide();
    		ContributorManager.refreshSafe(4);
        	activity.showMessage(feedback.errorMsg, new SpeedUpTaskOkClickListener(this));
    		break;
    	}
    }
}
