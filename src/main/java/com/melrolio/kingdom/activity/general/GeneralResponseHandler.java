package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.troop.TroopListTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Handles task completion responses for the {@link GeneralActivity}: point allocation.
 * 
 */
class GeneralResponseHandler extends FeedbackMessageHandler {
	final GeneralActivity activity;

	GeneralResponseHandler(GeneralActivity activity, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressbarProvider) {
		super(dialogButtonBinder, progressbarProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int task, BaseFeedback feedback) {
		switch (task) {
		// Task 80 is the reload; the views are redrawn with the new data.
		case 80:
			activity.refreshInfo();
			break;
		// After task 132 succeeds, the progress bar is shown again and the troop list is reloaded
		// as task 80, whose reply comes back here through the activity's uiCallback.
		case 132:
			activity.getProgressBar().show();
			new TroopListTask(activity.uiCallback, 80).execute();
			break;
		}
	}

}
