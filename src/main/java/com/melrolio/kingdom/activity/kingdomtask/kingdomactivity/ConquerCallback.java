/*
 * Acts on successful results for the conquer screen by message code. Code 1 hides the progress bar
 * and finishes the activity. Code 519 starts a LoadKingdomInfoTask with code 1 on the activity's
 * requestCallback. Other codes are ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ConquerCallback extends FeedbackMessageHandler {
	final KingdomActivityConquerActivity activity;

	ConquerCallback(KingdomActivityConquerActivity conquerActivity, DialogButtonBinder dialogbuttonbinder, ProgressBarProvider progressbarprovider)  {
		super(dialogbuttonbinder, progressbarprovider);
		activity = conquerActivity;
	}

	@Override
	public void onSuccessNoop(int msg, BaseFeedback basefeedback) {
		switch (msg) {
		case 1:
			 activity.getProgressBar().hide();
			 activity.finish();
			break;
		// The progress bar is left as it is here; this class hides it only in case 1.
		case 519:
			(new LoadKingdomInfoTask(activity.requestCallback, 1)).execute(new Void[0]);	
			break;
		default:
			break;
		}
	}

}
