/*
 * Confirms withdrawing one of the player's own listings, reusing the base dialog but hiding its
 * city and buy-confirm lines.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class MarketCancelConfirmActivity extends MarketConfirmActivity
		implements View.OnClickListener {

	@Override
	public void onLeftButtonClick() {
		// The intent is sent both as the result, which MarketMyList hands to its cancel receiver
		// for request code 988, and as a broadcast limited to this app. MarketMyList sets no
		// "market type" extra, so marketType arrives as -1 from there.
		Intent intent = new Intent("com.melrolio.kingdom.intent.action.CANCEL_MYSALES");
		intent.setPackage(getPackageName());
		intent.putExtra("market index", marketIndex);
		intent.putExtra("market type", marketType);
		setResult(RESULT_OK, intent);
		finish();
		sendBroadcast(intent);
	}

	@Override
	protected void populateViews() {
		super.populateViews();
		TextView textview_city = (TextView) findViewById(R.id.textview_goods_city);
		textview_city.setVisibility(View.GONE);
		TextView textview_buy_confirm = (TextView) findViewById(R.id.textview_goods_buy_confirm);
		textview_buy_confirm.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
