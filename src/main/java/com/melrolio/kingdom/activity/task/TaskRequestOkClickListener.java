/*
 * OK-button listener for the request-sent dialog; it sets RESULT_OK on the handler's activity and
 * finishes it.
 */
package com.melrolio.kingdom.activity.task;

import android.app.Activity;
import android.view.View;

class TaskRequestOkClickListener implements View.OnClickListener {
	
	final TaskResponseHandler listener;
	
	TaskRequestOkClickListener(TaskResponseHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.setResult(Activity.RESULT_OK);
		listener.activity.finish();
	}
}
