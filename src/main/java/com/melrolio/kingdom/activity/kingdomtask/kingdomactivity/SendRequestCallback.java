/*
 * Acts on success of the send request, code 530, which SendRequestClickListener starts. It hides
 * the progress bar, calls refreshSafe(33) and shows an alert whose button is a PlayClickListener
 * that goes on to request code 521. Other codes are ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class SendRequestCallback extends FeedbackMessageHandler {
	final KingdomActivityDailyChanceActivity activity;

	SendRequestCallback(KingdomActivityDailyChanceActivity dailyChanceActivity, DialogButtonBinder dialogbuttonbinder, ProgressBarProvider progressbarprovider) {
		super(dialogbuttonbinder, progressbarprovider);
		activity = dailyChanceActivity;
	}

	@Override
	public void onSuccessNoop(int msg, BaseFeedback basefeedback) {
		switch (msg) {
		case 530:
			activity.getProgressBar().hide();
			ContributorManager.refreshSafe(33);
			activity.showAlert(activity.getString(R.string.send_request_sucessfully),
					new PlayClickListener(this));
			break;
		default:
			break;
		}
	}

}
