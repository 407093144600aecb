/*
 * Turns successful mine-detail replies into dialogs that show the reply's errorMsg. Actions 277 to
 * 280 each attach a button that sets result 65537 and finishes the screen, so the activity that
 * started it for a result receives that code. Action 290 shows the message through the
 * one-argument showError.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MinesDetailResponseHandler extends FeedbackMessageHandler {
	
	final MinesDetailActivity activity;
	MinesDetailResponseHandler(MinesDetailActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
			switch (action) {
	    	case 277:{
	    		// Only action 277 also calls ContributorManager.refreshSafe(4) before its dialog
	    		// appears.
	    		ContributorManager.refreshSafe(4);
	    		activity.showError(feedback.errorMsg, new ReturnResultClickListener(this));
    		}
	    		break;
	    	case 278:{
	    		activity.showError(feedback.errorMsg, new ReturnResultSecondClickListener(this));
    		}
	    		break;
	    	case 279:{
	    		activity.showError(feedback.errorMsg, new ReturnResultThirdClickListener(this));
    		}
	    		break;
	    	case 280:{
    			activity.showError(feedback.errorMsg, new ReturnResultFourthClickListener(this));
			}
    			break;
    		case 290:{
    			activity.showError(feedback.errorMsg);
    		}
    	}
	}		
}
