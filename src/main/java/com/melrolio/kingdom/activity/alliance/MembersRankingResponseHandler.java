/*
 * Loads the members from an action 41 reply into the ranking screen's adapter and tells the list
 * to redraw; every other action is ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MembersRankingResponseHandler extends FeedbackMessageHandler {
	final MembersRankingListActivity activity;

	MembersRankingResponseHandler(MembersRankingListActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}
	
	public void handleResponse(int action, StateFeedback feedback) {
		switch (action) {
		case 41:
			// No confirm or errorMsg check comes before the list is replaced.
			activity.rankingAdapter.setMembers(feedback.data.members);
			activity.rankingAdapter.notifyDataSetChanged();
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
