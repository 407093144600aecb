/*
 * Sets RESULT_OK on the speed-up activity reached through its callback, then finishes it, so the
 * caller sees success.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

class SpeedUpTaskClickListener implements View.OnClickListener {

	SpeedUpTaskClickListener(SpeedUpTaskCallback activity) {
		this.activity = activity;
	}
	
	final SpeedUpTaskCallback activity;
	
	@Override
	public void onClick(View v) {
		activity.activity.setResult(Activity.RESULT_OK);
		activity.activity.finish();
	}

}
