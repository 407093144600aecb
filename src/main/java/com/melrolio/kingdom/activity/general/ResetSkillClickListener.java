package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.troop.TroopSlotTask;

/**
 * The click listener handling the full reset of users' skills.
 * 
 */
class ResetSkillClickListener implements View.OnClickListener {
	final ResetPointsActivity activity;

	ResetSkillClickListener(ResetPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getProgressBar().show();
		// Argument 1 selects the skill reset. Its reply is handled the same way as the attribute
		// reset, under task 115.
		new TroopSlotTask(activity.responseHandler, 115).execute(1);
	}
}
