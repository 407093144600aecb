/*
 * Handles successful feedback for the letter details screen: every success is cast to
 * DetailFeedback, and for action 64 its detail goes to the activity's showLetter; other actions
 * are ignored.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.DetailFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class LetterDetailsHandler extends FeedbackMessageHandler{
	final LetterDetailsActivity activity;
	
	LetterDetailsHandler(LetterDetailsActivity activity, DialogButtonBinder dbb, ProgressBarProvider bar){
		super(dbb,bar);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		// Any request whose results come here must return a DetailFeedback, or this cast throws
		// ClassCastException.
		handleDetail(action, (DetailFeedback) feedback);
	}

	public void handleDetail(int action, DetailFeedback feedback) {
		switch(action){
		case 64: // letter detail loaded
			activity.showLetter(feedback.detail);
			break;
		default:
			break;
		}
	}
}
