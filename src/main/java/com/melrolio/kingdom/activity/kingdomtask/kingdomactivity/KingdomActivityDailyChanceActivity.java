/*
 * Screen that shows a layout of chests with three prompt buttons. initViews hides the left button,
 * gives the chest layout its background view and the three prompt listeners, and binds the chests.
 * onCreate then shows the loading dialog and sends CountTask with code 521, whose result goes to
 * refreshRequest. claimRequest is a second callback, kept for the request that claims a chest.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.keyed.nullary.CountTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class KingdomActivityDailyChanceActivity extends ActivityTemplate {

	ItemGroup dailyChanceRecord;
	ItemGroup dailyChanceRecordExtra;

	/**
	 * Starts at -1; no code in this class changes it.
	 */
	int selectedChance = -1;

	DailyChanceBgLayout chanceBgLayout;
	private View chanceBgView;
	
	private View.OnClickListener onFirstClick = new  ResetChanceClickListener(this);
	private View.OnClickListener onSecondClick = new SendRequestClickListener(this);
	private View.OnClickListener onThirdClick = new CloseClickListener(this);
	View.OnClickListener chestClickListener = new ChestClickListener(this);

	private void initViews() {
		this.getLeftButton().setVisibility(View.GONE);
		setTitleText(R.string.bid_title);

		this.chanceBgView = findViewById(R.id.chance_layout_bg);
		this.chanceBgLayout = (DailyChanceBgLayout) findViewById(R.id.daily_chance_bg_layout);
		// The background and prompt listeners are handed over before fadeOtherChests and
		// bindChests, which run last.
		this.chanceBgLayout.setChanceBackground(this.chanceBgView);
		this.chanceBgLayout.setPromptListeners(onFirstClick, onSecondClick, onThirdClick);
		this.chanceBgLayout.fadeOtherChests(false);
		
		this.chanceBgLayout.bindChests();
	}

	public FeedbackMessageHandler refreshRequest = new DailyChanceCallback(this, this, this);
	public FeedbackMessageHandler claimRequest = new SendRequestCallback(this, this, this);

	@Override
	public void onLeftButtonClick() {
		//do nothing
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState, R.layout.activity_daily_chance, true);
		initViews();
		bindListeners();
		getLoadingDialog().showLoading();
		// Started after views and listeners exist, so the callback can fill them.
		new CountTask(this.refreshRequest, 521).execute();
	}

}
