/*
 * Handles task type 520 replies for SpeedUpTaskActivity. It hides the progress bar, calls
 * ContributorManager.refreshSafe(4) and shows the request-sent message, whose OK button closes the
 * activity with RESULT_OK.
 */
package com.melrolio.kingdom.activity.task;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.SpeedUpFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TaskResponseHandler extends FeedbackMessageHandler {

	final SpeedUpTaskActivity activity;
	
	TaskResponseHandler(SpeedUpTaskActivity activity, DialogButtonBinder dialogBinder, ProgressBarProvider progressBarBinder) {
		super(dialogBinder, progressBarBinder);
		this.activity = activity;
	}
	
	public void onTaskResponse(int taskType, SpeedUpFeedback feedback) {
		switch (taskType) {
		case 520:
			activity.getProgressBar().hide();
    		ContributorManager.refreshSafe(4);
    		activity.showMessage(activity.getString(R.string.send_request_sucessfully), new TaskRequestOkClickListener(this));
			break;
		}
	}
	
	@Override
	public void onSuccessNoop(int taskType, BaseFeedback feedback) {
		// Every successful reply is cast to SpeedUpFeedback before dispatch, so any other
		// BaseFeedback subtype throws ClassCastException here.
		onTaskResponse(taskType, (SpeedUpFeedback) feedback);
	}
}
