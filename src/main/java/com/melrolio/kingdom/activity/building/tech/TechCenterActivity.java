/*
 * Lists the technologies held by TechRegistry in a ListView and drives their upgrade and speed-up
 * actions. Server calls go out as LoadRankingTask with id 37 or TechUpgradeTask with id 38.
 * callbackHandler routes their success back: 37 rebuilds the list through refreshTechs, and 38
 * shows a dialog button. Per-row countdowns live in itemViews, keyed by list position. A
 * TechItemView row creates or reattaches its countdown through configure, and hides the previous
 * one through setState when it is rebound.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CountDownTextTimer;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.TechRegistry;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.TechUpgradeTask;
import com.melrolio.kingdom.task.LoadRankingTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

import java.util.ArrayList;
import java.util.HashMap;

public class TechCenterActivity extends ActivityTemplate implements
		CountDownFinishListener, CountDownCallback, ToggleListener,
		SpeedUpListener {
	private ListView listView;
	private TechListAdapter adapter;
	/**
	 * Maps a boxed list position to its CountDownTextTimer. Once made, an entry is reused on every
	 * rebind of that position until refreshTechs clears the map.
	 */
	private HashMap itemViews = new HashMap();
	private Context context;
	public FeedbackMessageHandler callbackHandler = new TechCenterHandler(this,
			this, this);

	/**
	 * Rebuilds the list from TechRegistry's current data. The timers are cancelled and the map is
	 * emptied first because configure only creates a timer for a missing key. Without this, rows
	 * would keep counting from the elapsed times of before the reload.
	 */
	@SuppressWarnings("unchecked")
	final void refreshTechs() {
		dismissProgress();
		for (Object timer : itemViews.values()) {
			((CountDownTextTimer) timer).cancel();
		}
		itemViews.clear();
		adapter.resetViews();
		adapter.setItems(TechRegistry.getTechs());
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		setTitleText(R.string.tech_center);
		getLeftButton().setVisibility(View.INVISIBLE);

		listView = (ListView) findViewById(R.id.tech_list_view);
		listView.setItemsCanFocus(true);
		adapter = new TechListAdapter(this, this);
		listView.setAdapter(adapter);
		if (!TechRegistry.isLoaded()) {
			getProgressBar().show();
			new LoadRankingTask(callbackHandler, 37)
					.execute();
		} else {
			refreshTechs();
		}
	}

	@Override
	public void onLeftButtonClick() {
	}

	@Override
	public void onCountDownFinish(int id) {
		getProgressBar().show();
		// When a countdown ends, the city data is refreshed and the list is reloaded, which comes
		// back through id 37 to refreshTechs.
		ContributorManager.refreshSafe(6);
		new LoadRankingTask(callbackHandler, 37).execute();
	}

	@Override
	public void configure(int index, TextView view, long milliSecond, String format,
			int mode, long base) {
		CountDownTextTimer timer;
		// An existing timer keeps its running count and is only moved to the new TextView.
		// milliSecond is used only when the first timer for this index is created.
		if (itemViews.containsKey(index)) {
			timer = (CountDownTextTimer) itemViews.get(index);
			timer.setTextView(view);
		} else {
			timer = createTimer(this, index, view, milliSecond, format);
			itemViews.put(index, timer);
			timer.start();
		}
		timer.setVisible(true);
	}

	@Override
	public void onToggle(KingdomToggleButton view, int index) {
		ArrayList techs = TechRegistry.getTechs();
		TechItem item = (TechItem) techs.get(index);
		if (item != null) {
			Intent i = new Intent(context, SpeedUpTaskActivity.class);
			i.putExtra("TaskID", item.getTaskId());
			// android.R.raw.loaderror serves only as the request code that onActivityResult
			// matches in order to reload the list.
			startActivityForResult(i, android.R.raw.loaderror);
		}
		KingdomLog.info("on speed up");
	}

	@Override
	public void onToggleClicked(KingdomToggleButton view, int index) {
		KingdomLog.info("index:" + view.getBtnTAG());
		getProgressBar().show();
		new TechUpgradeTask(callbackHandler, 38).execute(index);
		KingdomLog.info("on upgrade");
	}

	@Override
	public void setState(int index) {
		// A row calls this before it binds a new position. With -1, the unbound value, no key
		// matches and nothing changes.
		if (itemViews.containsKey(index)) {
			((CountDownTextTimer) itemViews.get(index)).setVisible(false);
		}
	}

	@Override
	protected void refresh() {
		refreshTechs();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case android.R.raw.loaderror:
				getProgressBar().show();
				new LoadRankingTask(callbackHandler, 37)
						.execute();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState,
				R.layout.technoloy_center, false);
		context = this;

		initViews();
	}

}
