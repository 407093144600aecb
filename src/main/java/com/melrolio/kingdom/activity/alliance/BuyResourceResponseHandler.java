/*
 * Handles server replies for the buy-resource screen. It acts only on message code 273 and ignores
 * other codes. For 273 it shows the reply's message with a button whose BuyResourceCloseListener
 * sets the result and finishes the activity.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class BuyResourceResponseHandler extends FeedbackMessageHandler {
	final AllianceBuyResourceActivity activity;
	BuyResourceResponseHandler(AllianceBuyResourceActivity mainActivity, 
			DialogButtonBinder buttonBinder, 
			ProgressBarProvider progressBarProvider) {
		super(buttonBinder, progressBarProvider);
		activity = mainActivity;
	}
	@Override
	public void onSuccessNoop(int msg, BaseFeedback base) {
		switch(msg) {
		case 273:
			activity.showMessage(base.errorMsg, new BuyResourceCloseListener(this));
			break;
		}
	}
}
