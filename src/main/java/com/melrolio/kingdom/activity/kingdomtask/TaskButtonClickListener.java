/*
 * On click, hides the progress bar of the fragment that owns the TaskNetListener, then calls
 * ContributorManager.refreshSafe with 37.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TaskButtonClickListener implements View.OnClickListener{
	final TaskNetListener owner;
	TaskButtonClickListener(final TaskNetListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) { 
		this.owner.owner.getProgressBar().hide();
		ContributorManager.refreshSafe(37);
	}
}
