/*
 * Lets the player pick a treasure type for the market's treasure tab. onCreate starts a treasures
 * database sync, loads the current Cabinet rows through a type filter and binds them to the list.
 * updateViews reloads the same list when the data changes. Confirming with a selection broadcasts
 * SELECT_MARKET_TREASURE with the chosen type, which MarketGoodsList listens for, because start
 * launches this screen without asking for a result.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.treasure.TreasureListAdapter;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.ArrayList;
import java.util.List;

public class MarketSelectTreasure extends ActivityTemplate{
	
	List treasures = null;
	/**
	 * Read by onLeftButtonClick. While it is null, confirming only closes the screen.
	 */
	Cabinet selectedTreasure;
	private TreasureListAdapter treasureAdapter = null;
	TextView selectedLabel;
	
	/**
	 * Starts the treasure type selection.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, MarketSelectTreasure.class));
	}
	
	/**
	 * Loads the treasures.
	 */
	private void loadTreasures() {
		// The existing list is cleared and refilled rather than replaced, so the object passed to
		// setItems in setupList is the same one that updateViews refills.
		if (treasures != null) {
			treasures.clear();
		} else {
			treasures = new ArrayList();
		}
		Cursor cur = DataProvider.getInstance().query(Cabinet.CONTENT_URI, null,
				null, null, "_id ASC");
		// An empty table skips the loop and leaves an empty list. The cursor is closed on both
		// paths.
		if (cur.getCount() > 0 && cur.moveToFirst()) {
			do {
				Cabinet cabinet = Cabinet.fromCursor(cur);

				// types 129-133 and 96-98 are never listed; the ranges 6-75
				// and 99-128 are listed only at level 1
				if ((cabinet.type < 129 || cabinet.type > 133)
						&& cabinet.type != 96 && cabinet.type != 97
						&& cabinet.type != 98) {
					// For types 6–75 the row's own level must be 1, while for 99–128 the level
					// comes from CabinetTypeNames.getLevel(type). A type 50 row at level 2 is
					// skipped, and a type 140 row is added at any level.
					if (cabinet.type >= 6 && cabinet.type <= 75) {
						if (cabinet.level == 1) {
							treasures.add(cabinet);
						}
					} else if (cabinet.type >= 99 && cabinet.type <= 128) {
						if (CabinetTypeNames.getLevel(cabinet.type) == 1) {
							treasures.add(cabinet);
						}
					} else {
						treasures.add(cabinet);
					}
				}
			} while (cur.moveToNext());
		}
		cur.close();
	}
	
	private void setupList() {
		setTitleText(R.string.market_buy_activity_change_type_select);
		ListView salesList = (ListView) findViewById(R.id.listview_treasure);
		selectedLabel = (TextView)findViewById(R.id.textview_selected_treasure);
		treasureAdapter = new TreasureListAdapter(this);
		treasureAdapter.setItems(treasures);
		salesList.setAdapter(treasureAdapter);
		salesList.setItemsCanFocus(true);
		salesList.setOnItemClickListener(itemClickListener);
		salesList.requestFocusFromTouch();
	}
	
	/**
	 * Built when the activity is constructed, so it already exists when onCreate calls setupList.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new TreasureItemClickListener(
			this);
	

	@Override
	public void onLeftButtonClick() {
		// finish activity and return selected treasure to parent activity.
		if(selectedTreasure != null){
			Intent intent = new Intent("com.melrolio.kingdom.intent.action.SELECT_MARKET_TREASURE");
			intent.setPackage(getPackageName());
			intent.putExtra("treasuretype",selectedTreasure.type);
			sendBroadcast(intent);
			
			setResult(RESULT_OK, intent);
		}
			
		finish();
	}
	
	/**
	 * Runs when the sync started in onCreate has filled the table (and on reloads), so a first
	 * visit lists the rows too.
	 */
	@Override
	protected void updateViews() {
		loadTreasures();
		treasureAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setupScrollLayout(savedInstanceState, R.layout.market_select_treasure_type, false);
		ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE);
		loadTreasures();
		setupList();
	}
}
