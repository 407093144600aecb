package com.melrolio.kingdom.activity.general;

import android.app.Activity;
import android.view.View;

/**
 * Dismisses the {@link ResetPointsActivity} once the points have been reset.
 * 
 */
class ResetPointsDoneListener implements View.OnClickListener {
	final ResetPointsResponseHandler owner;

	ResetPointsDoneListener(ResetPointsResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// RESULT_OK is set before finish so that the calling activity receives it.
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}
}
