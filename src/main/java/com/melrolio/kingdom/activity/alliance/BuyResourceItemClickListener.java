/*
 * Opens the treasure behind a tapped row by reading the Cabinet that TreasureListAdapter.bindItem
 * stored as the row's tag; the position and id arguments are not consulted.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.data.Cabinet;

class BuyResourceItemClickListener implements AdapterView.OnItemClickListener {
	final AllianceBuyResourceActivity activity;

	BuyResourceItemClickListener(AllianceBuyResourceActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.showTreasure((Cabinet)v.getTag());	        
	}	
}
