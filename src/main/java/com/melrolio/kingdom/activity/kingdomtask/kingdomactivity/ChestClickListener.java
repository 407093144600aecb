/*
 * Handles a tap on a chest by copying the chest's selected value into the activity's
 * selectedChance. It then shows the progress bar and starts an IntLoadTask with code 529 that
 * carries that value. DailyChanceCallback has a case for the same code 529.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.keyed.nullary.IntLoadTask;

class ChestClickListener implements android.view.View.OnClickListener {

	final KingdomActivityDailyChanceActivity activity;

	ChestClickListener(
			KingdomActivityDailyChanceActivity kingdomActivityDailyChanceActivity) {
		activity = kingdomActivityDailyChanceActivity;
	}

	@Override
	public void onClick(View view) {
		// The tapped view must be a ChestView, or this cast throws.
		ChestView chest = (ChestView) view;
		activity.selectedChance = chest.selected;
		KingdomLog.debug("apple....mSelected..." + activity.selectedChance);
		activity.getProgressBar().show();
		IntLoadTask task = new IntLoadTask(activity.refreshRequest, 529);
		task.execute(new Integer[] { Integer.valueOf(activity.selectedChance) });
	}
}
