/*
 * Feedback handler for a TaskSubFragment. For message type 65 it asks the fragment to add a button
 * labelled with the feedback's errorMsg; clicking it runs TaskButtonClickListener. Other types do
 * nothing.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TaskNetListener extends FeedbackMessageHandler {
	final TaskSubFragment owner;
	TaskNetListener(final TaskSubFragment owner,DialogButtonBinder binder,ProgressBarProvider barProvider){
		super(binder,barProvider);
		this.owner=owner;
	}
	@Override
	public void onSuccessNoop(int messageType,BaseFeedback feedback){
		switch(messageType){
		case 65:
			// Passing this handler lets the click listener reach the fragment's progress bar
			// through owner.
			owner.addButton(feedback.errorMsg, new TaskButtonClickListener(this));
			break;
		}
	}
}
