/*
 * Lists the player's cities and turns row actions into work: switching the current city, or
 * opening the transport or dispatch screen and starting a task with the amounts chosen there.
 * selectedIndex records which row a child screen was opened for and is kept in the saved instance
 * state, so onActivityResult can still find that city after the activity is recreated. Every task
 * started here reports to dataHandler.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.city.DispatchTask;
import com.melrolio.kingdom.task.city.SendTransportTask;

public class CitiesListActivity extends KingdomActivty implements
		View.OnClickListener, CityActionListener {
	private ListView listView = null;

	private CityListAdapter listAdapter;

	private Context context;

	/**
	 * -1 means no row has been chosen; it is set just before each child screen starts.
	 */
	private int selectedIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt("selected_index", -1);
		}
		this.setContentView(R.layout.cities_list);
		context = this;
		setupViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_index", selectedIndex);
	}

	private void setupViews() {
		listView = (ListView) this.findViewById(R.id.listview_cities);
		listView.setItemsCanFocus(true);
		listAdapter = new CityListAdapter(this, this);
		listView.setAdapter(listAdapter);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Built during construction with this activity in all three roles.
	 */
	public FeedbackMessageHandler dataHandler = new CitiesListHandler(this,
			this, this);

	public void onCityAction(int cityIndex, int action) {
		switch (action) {
		case 1:
			// Makes the row the current city, marks the selector as not loaded, asks
			// ContributorManager for a refresh with 7, then closes the list.
			ContributorManager.setCityIndex(cityIndex);
			CitySelector.setLoaded(false);
			ContributorManager.refreshSafe(7);
			finish();
			break;
		case 2:
			selectedIndex = cityIndex;
			Intent transportIntent = new Intent(this,
					CitiesTransportActivity.class);
			startActivityForResult(transportIntent, 5001);
			break;
		case 3:
			selectedIndex = cityIndex;
			Intent dispatchIntent = new Intent(this,
					CitiesDispatchActivity.class);
			dispatchIntent.putExtra("activity_type", 0);
			// Type 0 tells the dispatch screen to take its maximums from the current city.
			startActivityForResult(dispatchIntent, 5002);
			break;
		// Any action code other than 1, 2 or 3 closes the list.
		default:
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, and selectedIndex keeps its value.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5001:
				int wood = data.getIntExtra(CitiesTransportActivity.EXTRA_WOOD,
						0);
				int stone = data.getIntExtra(
						CitiesTransportActivity.EXTRA_STONE, 0);
				int iron = data.getIntExtra(CitiesTransportActivity.EXTRA_IRON,
						0);
				int crop = data.getIntExtra(CitiesTransportActivity.EXTRA_CROP,
						0);
				// The target coordinates come from the stored row, while the amounts offered on
				// both child screens were bounded by ContributorManager's current city, which can
				// be a different city.
				CityDetailUnit city = (CityDetailUnit) listAdapter
						.getItem(selectedIndex);
				// The progress dialog is shown before the task starts so it is up while the task
				// runs.
				getProgressDialog().show();
				new SendTransportTask(dataHandler, 69).execute(city.x,
						city.y, wood, stone, iron, crop);
				break;
			case 5002:
				int infantry = data.getIntExtra("infantry_quantity", 0);
				int cavalry = data.getIntExtra("cavalry_quantity", 0);
				int archer = data.getIntExtra("archer_quantity", 0);
				int catapult = data.getIntExtra("catapult_quantity", 0);
				city = (CityDetailUnit) listAdapter.getItem(selectedIndex);
				getProgressDialog().show();
				// Units and the target come from the same stored row lookup as the transport case,
				// with 70 and a trailing 1 passed along.
				new DispatchTask(dataHandler, 70)
						.execute(city.x, city.y, infantry, cavalry, archer,
								catapult, 1);
				break;
			default:
				break;
			}
		}

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_close:
			finish();
			break;
		default:
			break;
		}
	}
}
