/*
 * Builds the market's buy screen as five tabs, in the order wood, stone, iron, crop and treasure,
 * each running MarketGoodsList with a different "buy type" extra. The market_buy layout is
 * inflated and attached to the tab content area before any tab is added. Each indicator is its own
 * icon layout inflated without a parent. MarketGoodsList reads the extra to decide which listings
 * it requests.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.R;

public class MarketBuyList extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;

		intent = new Intent(this, MarketGoodsList.class);
		LayoutInflater.from(this).inflate(R.layout.market_buy,
				tabHost.getTabContentView(), true);
		intent.putExtra("buy type", 1001);
		spec = tabHost
				.newTabSpec("wood")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.imageview_wood, null))
				.setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent(this, MarketGoodsList.class);
		intent.putExtra("buy type", 1002);
		spec = tabHost
				.newTabSpec("stone")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.imageview_stone, null))
				.setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent(this, MarketGoodsList.class);
		intent.putExtra("buy type", 1003);
		spec = tabHost
				.newTabSpec("iron")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.imageview_iron, null))
				.setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent(this, MarketGoodsList.class);
		intent.putExtra("buy type", 1004);
		spec = tabHost
				.newTabSpec("crop")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.imageview_crop, null))
				.setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent(this, MarketGoodsList.class);
		// The treasure tab passes 1 rather than a 10xx value like the others, and 1 is the only
		// value for which MarketGoodsList shows its change-type panel.
		intent.putExtra("buy type", 1);
		spec = tabHost
				.newTabSpec("treasure")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.imageview_treasure, null))
				.setContent(intent);

		tabHost.addTab(spec);

	}
}
