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
		// After task 132 succeeds, the progress bar is shown again and the troop list is reloaded
		// as task 80. Its reply goes to the activity's uiCallback, not to this handler.
		case 132:
			activity.getProgressBar().show();
			new TroopListTask(activity.uiCallback, 80).execute();
			break;
		}
	}

}
