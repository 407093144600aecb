/*
 * Routes upgrade replies by task code. Code 131 adds a button labelled with the reply's errorMsg;
 * its listener shows the progress bar and reloads the troop list as task 80. Code 80 redraws the
 * activity's numbers from the refreshed data.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Handles the responses after the skill upgrade.
 * 
 */
class UpgradeSkillResponseHandler extends FeedbackMessageHandler {
	final UpgradeSkillActivity activity;

	UpgradeSkillResponseHandler(UpgradeSkillActivity activity, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressbarProvider) {
		super(dialogButtonBinder, progressbarProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int task, BaseFeedback feedback) {
		switch (task) {
		case 80:
			activity.updateViews();
			break;
		case 131:
			activity.addButton(feedback.errorMsg, new UpgradeSkillConfirmListener(this));
			break;
		}
	}
}
