/*
 * Shows a list of FortifiedItem rows and forwards their actions: action 1 starts a RangeTask on
 * the row's x and y, and action 2 first asks for confirmation. Task results go to dataHandler, a
 * FortifiedListHandler built with this activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.FortifiedItem;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.city.RangeTask;

/**
 * 城防tab
 */

public class FortifiedListActivity extends KingdomActivty implements
		View.OnClickListener, FortifiedItemListener {

	private ListView listView = null;

	private FortifiedListAdapter listAdapter;

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cities_list);
		context = this;
		setupViews();
	}

	private void setupViews() {
		listView = (ListView) this.findViewById(R.id.listview_cities);
		// Lets focusable children inside the rows, such as their buttons, take focus instead of
		// the whole row.
		listView.setItemsCanFocus(true);
		listAdapter = new FortifiedListAdapter(this, this);
		listView.setAdapter(listAdapter);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Created during construction; the RangeTask below reports to it, passing 71.
	 */
	public FeedbackMessageHandler dataHandler = new FortifiedListHandler(this,
			this, this);

	/**
	 * Action 1 shows the progress dialog and starts a RangeTask for the item's position at once. Action 2 only asks for confirmation, and FortifiedResignConfirmListener handles the answer.
	 * Other actions are ignored.
	 */
	public void onItemAction(int position, int action) {
		// The row is looked up before the action is checked, so even ignored actions read the
		// adapter at that position.
		FortifiedItem item = (FortifiedItem) listAdapter.getItem(position);
		switch (action) {
		case 1:
			getProgressDialog().show();
			new RangeTask(dataHandler, 71).execute(
					item.x, item.y);
			break;
		case 2:
			showConfirmDialog(getString(R.string.city_activity_fortified_resign_question), new FortifiedResignConfirmListener(this, item));
			break;
		default:
			break;
		}
	}

	public void onClick(View view) {
		// The close button is the only view given this listener, and it ends the tab's activity.
		switch (view.getId()) {
		case R.id.button_close:
			finish();
			break;
		default:
			break;
		}
	}
}
