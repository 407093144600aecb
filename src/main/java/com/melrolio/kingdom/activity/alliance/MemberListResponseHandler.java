/*
 * Handles successful replies for the member-list screen: for action 41 it either loads the
 * returned members into the activity's adapter or shows the server's error with a button that
 * closes the screen.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MemberListResponseHandler extends FeedbackMessageHandler {
	final MemberListActivity activity;

	MemberListResponseHandler(MemberListActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}
	
	public void handleResponse(int action, StateFeedback feedback) {
		switch (action) {
		case 41:
			// With confirm 0 the members are loaded. Otherwise only a non-null, non-empty errorMsg
			// opens a dialog, and a null or empty message leaves the screen as it is.
			if (feedback.confirm == 0) {
				activity.membersAdapter.setMembers(feedback.data.members);
				activity.membersAdapter.notifyDataSetChanged();
			} else if (feedback.errorMsg != null
					&& (feedback.errorMsg.compareTo("") != 0)) {
				activity.showError(feedback.errorMsg, new CloseActivityClickListener(this));
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		this.handleResponse(action, (StateFeedback) feedback);
	}
}
