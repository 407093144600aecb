/*
 * On click, refreshes shared ContributorManager state with selector 35 and then finishes the
 * activity held by the given ManagementResponseHandler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class ExitClickListener implements View.OnClickListener {

	ExitClickListener(ManagementResponseHandler activity) {
		this.activity = activity;
	}
	
	final ManagementResponseHandler activity;
	
	@Override
	public void onClick(View v) {
		ContributorManager.refreshSafe(35);
		activity.activity.finish();
	}

}
