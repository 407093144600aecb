/*
 * Sets RESULT_OK on AllianceTrainActivity and then finishes it, so the activity that started it
 * receives success.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

class TrainCloseClickListener implements View.OnClickListener {

	TrainCloseClickListener(AllianceTrainActivity activity) {
		this.activity = activity;
	}
	
	final AllianceTrainActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
