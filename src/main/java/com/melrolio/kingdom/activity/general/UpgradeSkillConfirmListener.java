package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.troop.TroopListTask;

/**
 * Reloads the general's data once the skill upgrade result dialog is confirmed.
 * 
 */
class UpgradeSkillConfirmListener implements View.OnClickListener {
	final UpgradeSkillResponseHandler owner;

	UpgradeSkillConfirmListener(UpgradeSkillResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.getProgressBar().show();
		// Reloads as task 80 so that UpgradeSkillResponseHandler redraws the views with the new
		// levels.
		new TroopListTask(owner.activity.responseHandler, 80).execute();
	}
}
