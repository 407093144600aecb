/*
 * Closes the daily chance screen on a tap by finishing the activity this listener was built with.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	final KingdomActivityDailyChanceActivity activity;

	CloseClickListener(KingdomActivityDailyChanceActivity dailyChanceActivity) {
		activity = dailyChanceActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
