/*
 * Shows what the alliance's next upgrade costs, read from the AllianceHolder singleton, and sends
 * the upgrade request when the left button is pressed. onCreate inflates the layout and then fills
 * the views at once, so the holder's values must already be loaded when the screen opens. At level
 * 20 or above, the cost views are hidden and the left button is disabled, so no request can be
 * sent from here. The reply to the request goes to the request handler, which is built with this
 * activity.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.VoidInfoTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceUpgradeDetailActivity extends ActivityTemplate {
	private TextView upgradeHintView;
	private TextView moneyView;
	private TextView coinsView;
	private TextView prestigeView;
	private TextView currentLevelView;

	public AllianceUpgradeDetailActivity() {
		super();
		upgradeHintView = null;
		moneyView = null;
		coinsView = null;
		prestigeView = null;
		currentLevelView = null;
	}

	/**
	 * Handler passed to VoidInfoTask in onLeftButtonClick. It is created during construction,
	 * before onCreate runs.
	 */
	public FeedbackMessageHandler request = new UpgradeDetailCallback(this, this, this);

	private void initViews() {
		setTitleText(R.string.upgrade);
		upgradeHintView = (TextView) findViewById(R.id.labelUpgradeHint);
		moneyView = (TextView) findViewById(R.id.labelMoney);
		coinsView = (TextView) findViewById(R.id.labelCoins);
		prestigeView = (TextView) findViewById(R.id.labelPrestige);
		currentLevelView = (TextView) findViewById(R.id.labelCurrentLevel);
		// Level 20 is the highest alliance level.
		if (AllianceHolder.getInstance().level >= 20) {
			upgradeHintView.setText(getString(R.string.alliance_error_2624));
			this.getLeftButton().setValid(false);
			moneyView.setVisibility(View.GONE);
			coinsView.setVisibility(View.GONE);
			prestigeView.setVisibility(View.GONE);
			currentLevelView.setVisibility(View.GONE);
		} else {
			// Both branches set each view's visibility and the button's validity explicitly.
			// Whatever state the screen was in, a call leaves it matching the current level.
			upgradeHintView.setText(getString(R.string.Next_level_upgrade_requires_resource_));
			this.getLeftButton().setValid(true);
			moneyView.setVisibility(View.VISIBLE);
			coinsView.setVisibility(View.VISIBLE);
			prestigeView.setVisibility(View.VISIBLE);
			currentLevelView.setVisibility(View.VISIBLE);
			moneyView.setText(String.valueOf(AllianceHolder.getInstance().upgradeCurrency));
			coinsView.setText(String.valueOf(AllianceHolder.getInstance().upgradeCoins));
			prestigeView.setText(String.valueOf(AllianceHolder.getInstance().upgradePrestige));
			// This shows the current level, not the level the upgrade leads to. The three cost
			// labels above hold bare numbers with no unit.
			currentLevelView.setText(String.valueOf(AllianceHolder.getInstance().level));
			// A cost turns red only when the alliance holds strictly less than it needs. For
			// example, money 500 against upgradeCurrency 500 stays black.
			if (AllianceHolder.getInstance().currency < AllianceHolder.getInstance().upgradeCurrency) {
				moneyView.setTextColor(getResources().getColor(R.color.red));
			} else {
				moneyView.setTextColor(getResources().getColor(R.color.black));
			}
			if (AllianceHolder.getInstance().coin < AllianceHolder.getInstance().upgradeCoins) {
				coinsView.setTextColor(getResources().getColor(R.color.red));
			} else {
				coinsView.setTextColor(getResources().getColor(R.color.black));
			}
			if (AllianceHolder.getInstance().prestige < AllianceHolder.getInstance().upgradePrestige) {
				prestigeView.setTextColor(getResources().getColor(R.color.red));
			} else {
				prestigeView.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		// The loading indicator starts before the task runs. The task gets the handler and a fixed
		// number, with no other arguments.
		getLoadingIndicator().startLoading();
		// Send a request to server.
		VoidInfoTask task = new VoidInfoTask(request, 288);
		task.execute();
	}

	@Override
	public void onCreate(Bundle instance) {
		super.setupLayout(instance, R.layout.alliance_upgrade_detail);
		initViews();
	}
}
