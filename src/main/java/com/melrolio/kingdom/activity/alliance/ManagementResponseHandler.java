/*
 * Handles server replies for alliance management. Codes 52 and 274 both call refreshSafe(1) and
 * show the server's message. Code 52 then leads to the city screen through OpenCityClickListener,
 * and code 274 leads to ExitClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ManagementResponseHandler extends FeedbackMessageHandler {
	final AllianceManagementActivity activity;
	ManagementResponseHandler(AllianceManagementActivity mainActivity, 
			DialogButtonBinder buttonBinder, 
			ProgressBarProvider progressBarProvider) {
		super(buttonBinder, progressBarProvider);
		activity = mainActivity;
	}
	@Override
	public void onSuccessNoop(int msg, BaseFeedback base) {
		switch(msg) {
		case 52:
			ContributorManager.refreshSafe(1);
			activity.showMessage(base.errorMsg, new OpenCityClickListener(this));
			// Clears the stored alliance name right away, before the message's button is pressed.
			ContributorManager.getCities().allianceName = "";
			break;
		case 274:
			ContributorManager.refreshSafe(1);
			activity.showMessage(base.errorMsg, new ExitClickListener(this));
			break;
		}
	}
}
