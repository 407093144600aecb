/*
 * On click, shows the activity's progress bar and starts a NamedLevelQueryTask of request type 52,
 * answered by the activity's callback, passing the name from ContributorManager.getCities() and
 * -1.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.task.request.NamedLevelQueryTask;

class AllianceActionClickListener implements View.OnClickListener {

	AllianceActionClickListener(AllianceManagementActivity activity) {
		this.activity = activity;
	}
	
	final AllianceManagementActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.getProgressBar().show();
		
		NamedLevelQueryTask task = new NamedLevelQueryTask(
        		activity.callback, 52);
        task.execute(ContributorManager.getCities().name, -1);
	}

}
