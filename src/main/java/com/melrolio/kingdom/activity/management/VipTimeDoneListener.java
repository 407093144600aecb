/*
 * Click handler for the VIP-time reply message: shows the management screen's progress bar and
 * calls ContributorManager.refreshSafe(1).
 */
package com.melrolio.kingdom.activity.management;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class VipTimeDoneListener implements View.OnClickListener {
	final ManagementCallback callback;

	VipTimeDoneListener(ManagementCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.getProgressBar().show();
		ContributorManager.refreshSafe(1);
	}
}
