/*
 * Applies successful market replies to an AllianceMarketBuyGoodsList. Reply 54 carries one page of
 * items: it commits the requested page as current, picks a PageState from the page number and item
 * count, loads the items into the list's adapter and updates the navigation buttons. Reply 128
 * shows the server's message with a button that, through MarketRefreshClickListener, reloads the
 * page.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.PageState;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MarketBuyGoodsCallback extends FeedbackMessageHandler {

	final AllianceMarketBuyGoodsList list;
	MarketBuyGoodsCallback(AllianceMarketBuyGoodsList list, DialogButtonBinder bb, ProgressBarProvider pbv) {
		super(bb, pbv);
		this.list = list;
	}
	
	@Override
	public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 54:
        	// requestPage is set by whoever sent the request. It becomes current only when this
        	// reply arrives, so currentPage keeps its old value until a page is actually
        	// delivered.
        	list.currentPage = list.requestPage;
        	// Reply 54 must carry a TaskListFeedback, or the cast throws.
        	TaskListFeedback listFeedback = (TaskListFeedback)feedback;
        	// A full page holds 25 items. Page 0 with fewer is the only page, and 25 on page 0
        	// gives AT_FIRST. A later page with fewer is the last; any other later page is NORMAL.
        	if(list.currentPage == 0) {
        		if(listFeedback.getItems().size() < 25) {
        			list.pageState = PageState.ONE_PAGE;
        		}
        		else {
        			list.pageState = PageState.AT_FIRST;
        		}
        	}
        	else if(listFeedback.getItems().size() < 25) {
        		list.pageState = PageState.AT_LAST;
        	}
        	else {
    			list.pageState = PageState.NORMAL;
    		}
        	
        	list.adapter.setItems(listFeedback.getItems());
        	list.adapter.notifyDataSetChanged();
        	list.updateNavButtons(list.pageState);
            break;
            
        case 128: 
        {
        	list.showMessage(feedback.errorMsg, new MarketRefreshClickListener(this));
        	break;
        }
        }
    }

}
