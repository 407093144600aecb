/*
 * Loads the unapprovedMembers list of an action 41 reply into the pending-members adapter and
 * redraws the list; other actions are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class UnapprovedMembersResponseHandler extends FeedbackMessageHandler {
	final UnapprovedMembersListActivity activity;

	UnapprovedMembersResponseHandler(UnapprovedMembersListActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}
	
	public void handleResponse(int action, StateFeedback feedback) {
		switch (action) {
		case 41:
			// No confirm check is made, so the list takes whatever unapprovedMembers holds; a null
			// list shows as empty because getCount returns 0.
			activity.adapter.setMembers(feedback.data.unapprovedMembers);
			activity.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		// Every reply that reaches this handler is cast to StateFeedback.
		this.handleResponse(action, (StateFeedback) feedback);
	}
	
}
