package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.troop.TroopSlotTask;

/**
 * The initial click listener, which when pressed - after the confirmation is displayed to users -
 * initiates attribute reset process.
 * 
 */
class ResetAttributeClickListener implements View.OnClickListener {
	final ResetPointsActivity activity;

	ResetAttributeClickListener(ResetPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getProgressBar().show();
		// Argument 2 selects the attribute reset and 1 the skill reset. Both use task id 115 and
		// the same response handler.
		new TroopSlotTask(activity.responseHandler, 115).execute(2);
	}
}
