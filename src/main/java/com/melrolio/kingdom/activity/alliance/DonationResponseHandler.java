/*
 * Handles server replies for the donation screen. It acts only on message code 264 and ignores all
 * other codes.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class DonationResponseHandler extends FeedbackMessageHandler {
	final AllianceDonationActivity activity;
	DonationResponseHandler(AllianceDonationActivity mainActivity, 
			DialogButtonBinder buttonBinder, 
			ProgressBarProvider progressBarProvider) {
		super(buttonBinder, progressBarProvider);
		activity = mainActivity;
	}
	@Override
	public void onSuccessNoop(int msg, BaseFeedback base) {
		switch(msg) {
		case 264:
			// Calls ContributorManager.refreshSafe(1) before showing the server's message. The
			// message's button then closes the screen through DonationCloseListener.
			ContributorManager.refreshSafe(1);
			activity.showMessage(base.errorMsg, new DonationCloseListener(this));
			break;
		}
	}
}
