/*
 * Handles feedback for the rename screen. For message type 120 it asks the RenameActivity to add a
 * button. The button is labelled with the feedback's errorMsg and runs a
 * RenameConfirmClickListener when clicked. Other message types do nothing here.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class RenameActivityCallback extends FeedbackMessageHandler {
	final RenameActivity activity;
	RenameActivityCallback(final RenameActivity activity,DialogButtonBinder binder,ProgressBarProvider barProvider){
		super(binder,barProvider);
		this.activity=activity;
	}
	@Override
	public void onSuccessNoop(int messageType,BaseFeedback feedback){
		switch(messageType){
		case 120:
			// The listener is given this handler so that, on click, it can reach
			// activity.renameContext through it.
			activity.addButton(feedback.errorMsg, new RenameConfirmClickListener(this));
			break;
		}
	}
}
