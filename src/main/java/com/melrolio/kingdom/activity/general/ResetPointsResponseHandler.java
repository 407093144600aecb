/*
 * Ends the reset flow. When task 115 succeeds, the progress bar is hidden and a button labelled
 * with the reply's errorMsg is added; its listener sets RESULT_OK and finishes the
 * ResetPointsActivity. Other task codes are ignored.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Handles the responses when users decided to reset their points.
 * 
 */
class ResetPointsResponseHandler extends FeedbackMessageHandler {
	final ResetPointsActivity activity;

	ResetPointsResponseHandler(ResetPointsActivity activity, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressbarProvider) {
		super(dialogButtonBinder, progressbarProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int task, BaseFeedback feedback) {
		switch (task) {
		case 115:
			activity.getProgressBar().hide();
			activity.addButton(feedback.errorMsg, new ResetPointsDoneListener(this));
			break;
		}

	}
}
