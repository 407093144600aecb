/*
 * The button handler attached to SendRequestCallback's alert. It shows the progress bar and starts
 * a CountTask with code 521 on the activity's refreshRequest; 521 is the first case in
 * DailyChanceCallback.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

import com.melrolio.kingdom.task.keyed.nullary.CountTask;

class PlayClickListener implements android.view.View.OnClickListener {
	final SendRequestCallback parent;

	PlayClickListener(SendRequestCallback sendrequestcallback) {

		parent = sendrequestcallback;
	}

	@Override
	public void onClick(View view) {
		parent.activity.getProgressBar().show();
		CountTask task = new CountTask(parent.activity.refreshRequest, 521);
		task.execute(new Void[0]);
	}
}
