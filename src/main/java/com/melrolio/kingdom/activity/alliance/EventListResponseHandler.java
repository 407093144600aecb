package com.melrolio.kingdom.activity.alliance;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.ItemPurchaseFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Applies a page of alliance events to the list and updates the page state.
 */
class EventListResponseHandler extends FeedbackMessageHandler {
	final AllianceEventListActivity activity;
	EventListResponseHandler(AllianceEventListActivity mainActivity, 
			DialogButtonBinder buttonBinder, 
			ProgressBarProvider progressBarProvider) {
		super(buttonBinder, progressBarProvider);
		activity = mainActivity;
	}
	
	/**
	 * currentPage only takes the requested page once a response arrives, so a failed request
	 * leaves it unchanged.
	 */
	public void onEventPage(int msg, ItemPurchaseFeedback feedback) {
		switch(msg) {
		case 48:
			activity.currentPage = activity.queryPage;
			ArrayList ret = feedback.getItems();
			// A first page with fewer than 25 entries counts as the only page. A later page with
			// fewer than 25 entries counts as the last page; other pages after the first count as NORMAL.
			if (activity.currentPage == 1) {
				if (ret.size() < 25) {
					activity.pageState = EventPageState.ONE_PAGE;
				} else {
					activity.pageState = EventPageState.AT_FIRST;
				}
			} else if (ret.size() < 25) {
				activity.pageState = EventPageState.AT_LAST;
			} else {
				activity.pageState = EventPageState.NORMAL;
			}
			activity.adapter.setItems(ret);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	public void onSuccessNoop(int msg, BaseFeedback base) {
		// Every successful response is cast to ItemPurchaseFeedback, so this handler must only
		// receive that kind of feedback.
		onEventPage(msg, (ItemPurchaseFeedback)base);
	}
}
