/*
 * OK-button listener for the speed-up result dialog; it sets RESULT_OK on the handler's activity
 * and finishes it.
 */
package com.melrolio.kingdom.activity.task;

import android.app.Activity;
import android.view.View;

class SpeedUpTaskOkClickListener implements View.OnClickListener {
	
	final SpeedUpResponseHandler listener;
	
	SpeedUpTaskOkClickListener(SpeedUpResponseHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.setResult(Activity.RESULT_OK);
		listener.activity.finish();
	}
}
