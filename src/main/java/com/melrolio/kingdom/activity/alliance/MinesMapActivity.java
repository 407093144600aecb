/*
 * Shows the alliance mines map and reloads it when a child screen asks. If AllianceHolder has
 * never been updated, onCreate only fetches the alliance data. Otherwise, initViews binds the map,
 * hands it the touch listener and fetches the mines. A child activity finishing with result code
 * 65537 triggers a fresh mines fetch with its own fixed number.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.DefaultFetchTask;
import com.melrolio.kingdom.task.request.VoidGroupTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MinesMapActivity extends ActivityTemplate {

	MinesMapView mapView = null;
	Context context = null;

	/**
	 * Given to the map view in initViews; touches on a mine reach it only after that call.
	 */
	private OnMineTouchedListener depotListener = new MineTouchListener(this);

	public FeedbackMessageHandler request = new MinesMapResponseHandler(this, this, this);

	/**
	 * Package-private and final, so other classes in this package can call it, but a subclass
	 * cannot override it.
	 */
	final void initViews() {
		setTitleText(R.string.alliance_mine_activity_title);
		getLeftButton().setVisibility(View.INVISIBLE);
		mapView = (MinesMapView) findViewById(R.id.viewAllianceMap);
		mapView.setOnTouchDepotListener(depotListener);

		getLoadingIndicator().startLoading();
		// Send a request to server.
		VoidGroupTask task = new VoidGroupTask(request, 276);
		task.execute();
	}

	@Override
	public void onLeftButtonClick() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on the result code, not the request code, so any child that finishes with
		// 65537 causes the reload. Other results do nothing.
		switch (resultCode) {
		case 65537:
			KingdomLog.info("on reload mines info");
			getLoadingIndicator().startLoading();
			VoidGroupTask task = new VoidGroupTask(request, 289);
			task.execute();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState, R.layout.alliance_mines_map, false);
		context = this;
		// The alliance data is fetched first only when it was never loaded (its own alliance marks
		// the mines it holds), and initViews is not called on that path here.
		if (AllianceHolder.getInstance().updateTimeStamp == 0) {
			getLoadingIndicator().startLoading();
			DefaultFetchTask task = new DefaultFetchTask(request, 49);
			task.execute();
		} else {
			initViews();
		}
	}

}
