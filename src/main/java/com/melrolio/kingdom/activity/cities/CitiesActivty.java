/*
 * Builds the city screen as a tab host with three tabs, each running its own list activity:
 * cities, fortified positions and oases. Each tab's label is a small layout inflated from
 * resources rather than plain text.
 */
package com.melrolio.kingdom.activity.cities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.R;

public class CitiesActivty extends TabActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();

		tabHost.setBackgroundResource(R.drawable.activity_template_background);

		Intent userIntent = new Intent(this, CitiesListActivity.class);
		// The cities_list layout is inflated straight into the tab content container, attached to
		// it, before any tab is added.
		LayoutInflater.from(this).inflate(R.layout.cities_list,
				tabHost.getTabContentView(), true);

		// The first tab added becomes the current one, so the city list is what shows on opening.
		tabHost.addTab(tabHost.newTabSpec("city")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.textview_city, null)).setContent(
						userIntent));

		Intent fortifiedIntent = new Intent(this, FortifiedListActivity.class);
		tabHost.addTab(tabHost.newTabSpec("fortified")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.textview_fortified, null)).setContent(
						fortifiedIntent));

		Intent oasisIntent = new Intent(this, OasisListActivity.class);
		tabHost.addTab(tabHost.newTabSpec("oasis")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.textview_oasis, null)).setContent(
						oasisIntent));
	}
}
