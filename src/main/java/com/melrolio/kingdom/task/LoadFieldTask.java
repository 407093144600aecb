/*
 * Fetches KingdomTaskApi.fetchTasks() off the main thread, and ServerTask delivers the
 * RecordListFeedback result to the callback together with the request code.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.KingdomTaskApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;

public class LoadFieldTask extends ServerTask {

	public LoadFieldTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected RecordListFeedback loadField(Void... unused) {
		return KingdomTaskApi.fetchTasks();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// No arguments are used, so start it with execute().
		return loadField((Void[]) params);
	}
}
