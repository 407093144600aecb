/*
 * On a tap, shows the progress bar and starts a DefaultLoadTask with code 530 on the activity's
 * claimRequest. SendRequestCallback's case 530 handles the success.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

import com.melrolio.kingdom.task.keyed.nullary.DefaultLoadTask;

class SendRequestClickListener implements android.view.View.OnClickListener {	
	final KingdomActivityDailyChanceActivity activity;

	SendRequestClickListener(KingdomActivityDailyChanceActivity dailyChanceActivity) {
		activity = dailyChanceActivity;
	}

	@Override
	public void onClick(View view) {
		activity.getProgressBar().show();
		DefaultLoadTask loadTask = new DefaultLoadTask(activity.claimRequest, 530);
		loadTask.execute(new Void[0]);
	}
}
