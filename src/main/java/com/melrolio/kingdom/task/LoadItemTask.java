/*
 * Passes one integer to KingdomTaskApi.fetchTaskReward in the background and returns its
 * RecordListFeedback for ServerTask to deliver.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.KingdomTaskApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;

public class LoadItemTask extends ServerTask {

	public LoadItemTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected RecordListFeedback loadItem(Integer... taskId) {
		// Only the first Integer is read, and it must be present and non-null, so start it with
		// execute(Integer).
		return KingdomTaskApi.fetchTaskReward(taskId[0].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadItem((Integer[]) params);
	}
}
