package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

class ResetChanceClickListener implements android.view.View.OnClickListener {
	final KingdomActivityDailyChanceActivity activity;

	ResetChanceClickListener(KingdomActivityDailyChanceActivity dailyChanceActivity) {
		activity = dailyChanceActivity;
	}

	@Override
	public void onClick(View view) {
		// Unfades the other chests and sets chestClickListener as the chest listener before bindChests
		// runs.
		activity.chanceBgLayout.fadeOtherChests(false);
		activity.chanceBgLayout.setChestOnClickListener(activity.chestClickListener);
		activity.chanceBgLayout.bindChests();
	}
}
