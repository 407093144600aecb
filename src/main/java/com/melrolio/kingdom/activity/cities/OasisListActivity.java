/*
 * Shows a list of TroopUnit rows whose buttons report action 1 through CallbackClickListener and
 * action 2 through ResignClickListener. Action 1 starts a RangeTask reporting to dataHandler, and
 * action 2 opens a confirmation answered by OasisResignConfirmListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.TroopUnit;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.city.RangeTask;

/**
 * 资源田tab
 */

public class OasisListActivity extends KingdomActivty implements
		View.OnClickListener,OasisActionListener {

	private ListView listView = null;

	private OasisListAdapter listAdapter;

	private Context context;
	TroopUnit selectedItem = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cities_list);
		context = this;
		setupViews();
	}

	private void setupViews() {
		listView = (ListView) this.findViewById(R.id.listview_cities);
		listView.setItemsCanFocus(true);
		listAdapter = new OasisListAdapter(this, this);
		// Unlike the city and fortified lists, the adapter is refreshed here before it is
		// attached.
		listAdapter.refresh();
		listView.setAdapter(listAdapter);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
	}

	public FeedbackMessageHandler dataHandler = new OasisListHandler(this, this,
			this);

	public void onOasisAction(int index,int action) {
		TroopUnit item = (TroopUnit) listAdapter.getItem(index);
		switch (action) {
		case 1:
			getProgressDialog().show();
			// The row's type and count are passed to the RangeTask, with 71 as on the fortified
			// list.
			new RangeTask(dataHandler, 71).execute(
					item.type, item.count);
			break;
		case 2:
			showConfirmDialog(getString(R.string.city_activity_oasis_resign_question), new OasisResignConfirmListener(this, item));
			break;
		default:
			// Any action code other than 1 or 2 closes the list activity.
			finish();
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
