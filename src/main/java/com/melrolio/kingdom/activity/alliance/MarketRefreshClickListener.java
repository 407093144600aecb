/*
 * Once a market message is dismissed, shows the list's progress bar and sends two requests
 * answered by the list's callback: an ItemRangeTask of type 54 for the list's buyType and
 * requestPage, and a DefaultFetchTask of type 49.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.task.request.DefaultFetchTask;
import com.melrolio.kingdom.treasure.ItemRangeTask;

class MarketRefreshClickListener implements View.OnClickListener {

	MarketRefreshClickListener(MarketBuyGoodsCallback parent) {
		this.parent = parent;
	}
	
	final MarketBuyGoodsCallback parent;
	
	@Override
	public void onClick(View v) {
		parent.list.getProgressBar().show();
		
		ItemRangeTask task = new ItemRangeTask(parent.list.callback,
        		54);
		task.execute(parent.list.buyType, parent.list.requestPage);
        
		DefaultFetchTask depotTask = new DefaultFetchTask(parent.list.callback, 49);
      	depotTask.execute();
	}

}
