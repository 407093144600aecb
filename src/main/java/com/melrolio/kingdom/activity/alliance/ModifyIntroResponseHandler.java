package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * After a successful action 153 on the alliance introduction screen, shows the reply's errorMsg in
 * a dialog; replies to any other action have no effect here.
 */
class ModifyIntroResponseHandler extends FeedbackMessageHandler {
	final ModifyAllianceIntroActivity activity;

	ModifyIntroResponseHandler(ModifyAllianceIntroActivity activity,DialogButtonBinder buttonBinder,ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		switch (action){
		case 153:
			activity.showError(feedback.errorMsg);
			break;
		}
	}
}
