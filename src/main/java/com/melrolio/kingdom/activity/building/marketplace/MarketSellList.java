/*
 * Lists the items the player can put up for sale and opens MarketSellDetailActivity for a tapped
 * one. initList binds the adapter and sends request 83 through dataLoader, which is built with
 * this activity. sellItems holds the SellItem entries that onSell picks by row position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.treasure.VoidRequestTask;

import java.util.ArrayList;

public class MarketSellList extends KingdomActivty implements
		View.OnClickListener, SellItemClickListener {

	// variables
	private ListView salesList;
	SellListAdapter sellAdapter;
	boolean needsRefresh = false;
	ArrayList sellItems;
	public FeedbackMessageHandler dataLoader = new MarketSellListHandler(this,
			this, this);

	// receivers
	private BroadcastReceiver refreshReceiver = new SellListRefreshReceiver(
			this);

	/**
	 * Inits the list.
	 */
	private void initList() {
		salesList = (ListView) findViewById(R.id.listview_sell_list);
		salesList.setItemsCanFocus(true);
		sellAdapter = new SellListAdapter(this, this);
		salesList.setAdapter(sellAdapter);
		((Button) this.findViewById(R.id.button_close))
				.setOnClickListener(this);

		getLoadingIndicator().show();
		VoidRequestTask task = new VoidRequestTask(dataLoader, 83);
		task.execute(new Void[] {});
	}

	/** Called when goods of the list is clicked. */
	@Override
	public void onSell(int position) {
		// sellItems must be filled, in the adapter's row order, before a row can be tapped. The
		// item reaches the detail screen through its static field, not through extras.
		MarketSellDetailActivity.start(MarketSellList.this, (SellItem) sellItems.get(position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;
		default:
			break;
		}
	}

	/** Called when the activity is created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_sell_list);
		// Registered before initList sends the first request, and unregistered in onDestroy after
		// super.
		registerReceiver(refreshReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS"));
		initList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the indicator is shown, and the flag is not cleared here.
		if (needsRefresh) {
			getLoadingIndicator().show();
		}
	}
}
