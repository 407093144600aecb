/*
 * Renders one row of the tech list and tracks in boundId which list position it currently shows.
 * Each bind first has the CountDownCallback hide the timer of the previously bound position. It
 * then fills in the title, description, requirements, cost and time. An upgrading tech gets a
 * countdown, started or reattached. Otherwise the upgrade button is enabled only when the
 * requirements and the city's money allow it.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.UpdateRequireView;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;

public class TechItemView extends LinearLayout {
	private TextView nameView;
	private TextView hintView;
	private TextView moneyView;
	private TextView timeView;
	private KingdomToggleButton actionButton;
	private LinearLayout requireLayout;
	private CountDownCallback listener;
	/**
	 * -1 means no position is bound. reset restores it, so the next bind's setState call matches
	 * no timer.
	 */
	int boundId = -1;

	private BroadcastReceiver refreshReceiver = new TechItemReceiver(this);

	public TechItemView(Context context, CountDownCallback listener_) {
		super(context);
		listener = listener_;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.techlist_item, this, true);

		nameView = (TextView) findViewById(R.id.textview_techname);
		hintView = (TextView) findViewById(R.id.textview_techhint);
		moneyView = (TextView) findViewById(R.id.textview_needmoney);
		timeView = (TextView) findViewById(R.id.textview_needtime_timecouter);
		actionButton = (KingdomToggleButton) findViewById(R.id.button_upgrade_speedup);
		actionButton
				.setNormalText(context.getString(R.string.tech_activity_upgrade));
		actionButton
				.setSpeedUpText(context.getString(R.string.tech_activity_speedup));

		requireLayout = (LinearLayout) findViewById(R.id.update_require);
	}

	public void reset() {
		boundId = -1;
	}

	public void bind(int position, TechItem techitem, boolean fromlist) {
		KingdomLog.info("mLastID:" + boundId);
		// Marks the previous position's countdown invisible before this row takes its new
		// position.
		listener.setState(boundId);
		boundId = position;
		nameView.setText(techitem.getTitle() + " "
				+ getResources().getString(R.string.factory_level)
				+ techitem.getLevel());
		hintView.setText(techitem.getDescription());
		boolean require_ok = UpdateRequireView.fillTechRequirement(requireLayout, techitem);
		if (techitem.finished) {
			actionButton.setVisibility(View.INVISIBLE);
			moneyView.setVisibility(View.INVISIBLE);
			timeView.setVisibility(View.INVISIBLE);
		} else {
			actionButton.setVisibility(View.VISIBLE);
			moneyView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
			moneyView.setText(String.valueOf(techitem.getNeedMoney()));
			// Black is set on every bind because a recycled row may still carry the red of an
			// earlier item.
			moneyView.setTextColor(getResources().getColor(R.color.black));
			// needTime is treated as seconds, so 90 becomes 90000 ms before formatting.
			timeView.setText(TextUtils2.formatDuration(techitem.getNeedTime() * 1000));
			actionButton.setBtnTAG(position);
			if (techitem.isUpgrading()) {
				// elapsedTime is also scaled from seconds to ms. The activity uses it only if no
				// timer exists yet for this position.
				listener.configure(position, timeView, techitem.getElapsedTime() * 1000,
						null, 0, 0);
				actionButton.showSpeedUp();
				actionButton.setValid(true);
			} else {
				actionButton.showNormal();
				// Money must be at least the cost. With 600 in the city and a cost of 600 the
				// button is valid, and with 500 it is not, even when the other requirements pass.
				require_ok &= ContributorManager.getCities().money >= techitem
						.getNeedMoney() ? true : false;
				actionButton.setValid(require_ok);
				// The red colour follows the same money check.
				if (techitem.getNeedMoney() > ContributorManager.getCities().money) {
					moneyView.setTextColor(getResources().getColor(R.color.red));
				}
			}
		}
	}
}
