/*
 * Lists the player's own market listings and lets one be withdrawn. initList builds the adapter
 * and starts request 129 through dataLoader. onResume then fills the adapter from the shared
 * CabinetTypeNames.onSaleUnits list, so each return to this screen redraws from whatever that list
 * holds. Tapping a row opens MarketCancelConfirmActivity, and its result is handed straight to
 * cancelReceiver.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.treasure.VoidSyncTask;

public class MarketMyList extends KingdomActivty implements
		View.OnClickListener, MyListClickListener {

	// variables
	private ListView salesList = null;
	MyListAdapter salesAdapter;
	public boolean needsRefresh = false;
	public FeedbackMessageHandler dataLoader = new MyListNetHandler(this, this,
			this);

	// receivers
	private BroadcastReceiver cancelReceiver = new CancelSellReceiver(this);
	/**
	 * Registered in onCreate for REFRESH_MYSALES and released in onDestroy. cancelReceiver is
	 * private and is only called directly from onActivityResult, never registered.
	 */
	private BroadcastReceiver refreshReceiver = new MyListRefreshReceiver(this);

	/**
	 * Inits the list.
	 */
	private void initList() {
		salesList = (ListView) findViewById(R.id.listview_mysales);
		salesAdapter = new MyListAdapter(this, this);
		salesList.setItemsCanFocus(true);
		salesList.setAdapter(salesAdapter);
		((Button) findViewById(R.id.button_close)).setOnClickListener(this);

		getLoadingIndicator().show();
		// Request 129 takes no arguments. The rows shown come from CabinetTypeNames.onSaleUnits,
		// which onResume loads.
		VoidSyncTask task = new VoidSyncTask(dataLoader, 129);
		task.execute();

	}

	/** Called when goods of the list is clicked. */
	@Override
	public void onMyListClick(int position) {
		// The extras use the keys that MarketConfirmActivity reads, and no market type is added.
		OnSaleUnit item = salesAdapter.getGoods(position);
		Intent intent = new Intent(MarketMyList.this,
				MarketCancelConfirmActivity.class);
		intent.putExtra("Good type", item.goodsType);
		intent.putExtra("Amount", item.amount);
		intent.putExtra("Unit Price", item.unitPrice);
		intent.putExtra("Submit date", item.submitData);
		intent.putExtra("market index", item.marketIndex);
		startActivityForResult(intent, 988);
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
		setContentView(R.layout.market_my_list);
		// Registered before initList starts the request, so the receiver is already in place once
		// loading begins.
		registerReceiver(refreshReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.REFRESH_MYSALES"));
		initList();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 988 matches onMyListClick. A cancelled or empty result is ignored.
		if (requestCode == 988 && resultCode == RESULT_OK && data != null) {
			cancelReceiver.onReceive(this, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so salesAdapter already exists here and the first display
		// also reads onSaleUnits.
		salesAdapter.setItems(CabinetTypeNames.onSaleUnits);
		salesAdapter.notifyDataSetChanged();

		// Unlike MarketGoodsList, this does not clear the flag, so the indicator shows on every
		// resume while the flag stays true.
		if (needsRefresh) {
			getLoadingIndicator().show();
		}
	}
}
