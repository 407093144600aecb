/*
 * Handles server replies for the alliance list screen, dispatched by message code. Code 50 carries
 * a page of alliances: if confirm is 0, it replaces the adapter's items and sets the arrow state
 * from the page counters. Otherwise it rolls pageCount back to currentPage. Code 51 shows the
 * reply's error message.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.TroopListFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;
import com.melrolio.kingdom.views.ScrollPosition;

class AllianceListResponseHandler extends FeedbackMessageHandler {
	final AllianceListActivity activity;
	AllianceListResponseHandler(AllianceListActivity mainActivity, 
			DialogButtonBinder buttonBinder, 
			ProgressBarProvider progressBarProvider) {
		super(buttonBinder, progressBarProvider);
		activity = mainActivity;
	}
	@Override
	public void onSuccessNoop(int msg, BaseFeedback base) {
		switch(msg) {
		case 50:
			if (base != null) {
				if (base.confirm == 0) {
					activity.adapter.setItems(((TroopListFeedback)base).items);
					activity.adapter.notifyDataSetChanged();
					// pageCount holds the page that was requested, so currentPage only moves once
					// the server confirms that page. For example, asking for page 3 and getting 25
					// items gives currentPage 3 and NORMAL arrows, while getting 10 items gives
					// AT_LAST.
					activity.currentPage = activity.pageCount;

					// A page number of zero or below resets both counters to 0. A later page with
					// fewer than 25 alliances is the last.
					if (activity.currentPage <= 0) {
						activity.pageCount = 0;
						activity.currentPage = 0;
						activity.setArrowState(ScrollPosition.AT_FIRST );
					} else if (((TroopListFeedback)base).items.size() < 25) {
						activity.setArrowState(ScrollPosition.AT_LAST);
					} else {
						activity.setArrowState(ScrollPosition.NORMAL);
					}
				} else {
					// When the reply is refused or missing, pageCount goes back to the page still
					// shown, which drops the pending request.
					activity.pageCount = activity.currentPage;
					KingdomLog.info("Request page faild.");
				}
			} else {
				activity.pageCount = activity.currentPage;
				KingdomLog.info("Request page faild.");
			}
			break;

		case 51:
			activity.showMessage(base.errorMsg);
			break;
		}
	}
}
