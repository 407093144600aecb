/*
 * Click handler on the mine detail screen: it shows the progress bar and starts a VoidFetchTask
 * for action 280 with the activity's request.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.task.request.VoidFetchTask;

class MinesDetailActionClickListener implements View.OnClickListener{
	final MinesDetailActivity activity;
	MinesDetailActionClickListener(MinesDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.getProgressBar().show();
		new VoidFetchTask(activity.request, 280).execute();
	}
}
