/*
 * Handles successful replies on the ranking screen: action 53 shows the reply's errorMsg in a
 * dialog whose button, through ApplyTitleClickListener, fetches again with action 41. Other
 * actions are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MembersRankingListener extends FeedbackMessageHandler {
	final MembersRankingListActivity activity;
	
	MembersRankingListener(MembersRankingListActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		switch (action) {
		case 53:
			activity.showError(feedback.errorMsg, new ApplyTitleClickListener(this));
			break;
		}
	}
}
