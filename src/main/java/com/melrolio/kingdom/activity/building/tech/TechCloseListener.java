/*
 * Click action for the button shown after an upgrade succeeds: it shows the activity's progress
 * bar, then calls ContributorManager.refreshSafe with 5.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TechCloseListener implements View.OnClickListener {
	final TechCenterHandler handler;

	TechCloseListener(final TechCenterHandler handler_) {
		handler = handler_;
	}

	@Override
	public void onClick(View v) {
		handler.activity.getProgressBar().show();
		ContributorManager.refreshSafe(5);
	}
}
