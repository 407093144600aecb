/*
 * Shows the activity list. loadData installs the adapter and fetches records with handle 513, a
 * tap on an item opens a detail or daily-chance screen with request code 101, and any RESULT_OK
 * return fetches the list again. The live instance is published statically so adapter rows can
 * register and remove countdowns.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDailyChanceActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDetailsActivity;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.LoadArmyTask;

/**
 * City Activity status Browser Fragment
 */
public class KingdomActivityListFragment extends TaskSubFragment {
	KingdomActivityListAdapter adapter;
	private PlayerRecord selectedRecord;
	private String selectedName;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this fragment, so an
	 * older instance's teardown does not wipe a newer one.
	 */
	private static KingdomActivityListFragment instance;

	public static KingdomActivityListFragment getInstance() {
		return instance;
	}

	public FeedbackMessageHandler netListener = new KingdomActivityListCallback(this, this, this);

	@Override
	protected void onItemSelected(int position) {
		PlayerRecord item = adapter.getRecord(position);
		// The chosen record reaches the detail screen through a static field, not through the
		// Intent.
		KingdomActivityDetailsActivity.activityDetail = item;
		selectedRecord = item;
		selectedName = item.name;
		// Level 3 records open the daily-chance screen; all others open the details screen.
		if(selectedRecord.level == 3) {
			startActivityForResult(new Intent(getActivity(), KingdomActivityDailyChanceActivity.class), 101);
		} else {
			startActivityForResult(new Intent(getActivity(), KingdomActivityDetailsActivity.class), 101);
		}
	}

	@Override
	protected void loadData() {
		adapter = new KingdomActivityListAdapter(getActivity());

		this.setListAdapter(adapter);
		getListView().setOnItemClickListener(this);

		getProgressBar().show();

        // load activity list from server
        new LoadArmyTask(netListener, 513).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			getProgressBar().show();
			// re-load
            new LoadArmyTask(netListener, 513).execute();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
