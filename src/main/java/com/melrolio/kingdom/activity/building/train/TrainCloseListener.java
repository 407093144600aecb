/*
 * Closes the training screen after a successful order: it calls ContributorManager.refreshSafe
 * with 5, reports RESULT_OK to the caller, then finishes the activity.
 */
package com.melrolio.kingdom.activity.building.train;

import android.app.Activity;
import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TrainCloseListener implements View.OnClickListener {
	final TrainActivity activity;

	TrainCloseListener(final TrainActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		ContributorManager.refreshSafe(5);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
