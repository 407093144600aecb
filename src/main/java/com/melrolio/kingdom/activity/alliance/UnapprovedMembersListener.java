/*
 * After a successful action 53 on the pending-members screen, shows the reply's errorMsg in a
 * dialog whose button closes that screen through CloseUnapprovedClickListener; other actions are
 * ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class UnapprovedMembersListener extends FeedbackMessageHandler {
	final UnapprovedMembersListActivity activity;
	
	UnapprovedMembersListener(UnapprovedMembersListActivity activity,DialogButtonBinder buttonBinder,ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		switch (action) {
		case 53:
			activity.showError(feedback.errorMsg, new CloseUnapprovedClickListener(this));
			break;
		}	
	}
}
