package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.task.request.NamedLevelQueryTask;

/**
 * Shows the progress bar, then sends the quit request (52) with the player's name and -1.
 */
class AllianceClickListener implements View.OnClickListener {

	final AllianceActivity activity;
	AllianceClickListener(AllianceActivity mainActivity) {
		activity = mainActivity;
	}    
	
	@Override
	public void onClick(View v){
		// The progress bar is shown before the task starts, so it is already visible when the
		// callback runs.
		activity.getProgressBar().show();
		new NamedLevelQueryTask(activity.callback, 52).execute(ContributorManager.getCities().name, -1);
	}
}
