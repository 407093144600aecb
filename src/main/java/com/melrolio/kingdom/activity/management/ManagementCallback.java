/*
 * Handles success replies for the two time purchases: handler ids 39 (VIP) and 40 (protection)
 * hide the progress bar and show the server's message with a listener that calls refreshSafe. Any
 * other id is ignored.
 */
package com.melrolio.kingdom.activity.management;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ManagementCallback extends FeedbackMessageHandler {
	final ManagementActivity activity;

	ManagementCallback(ManagementActivity activity, DialogButtonBinder dialogButtonBinder,
			ProgressBarProvider progressBarProvider) {
		super(dialogButtonBinder, progressBarProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int handlerId, BaseFeedback msg) {
		switch (handlerId) {
		case 39:
			activity.getProgressBar().hide();
			activity.showMessage(msg.errorMsg, new VipTimeDoneListener(this));
			break;
		case 40:
			activity.getProgressBar().hide();
			activity.showMessage(msg.errorMsg, new ProtectTimeDoneListener(this));
			break;
		default:
		}
	}

}
