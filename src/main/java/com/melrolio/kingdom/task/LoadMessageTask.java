/*
 * Calls ContributorManager.getBag() on the background thread and returns the BaseFeedback for
 * ServerTask to deliver to the callback with the request code.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadMessageTask extends ServerTask {

	public LoadMessageTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadMessages(Void... unused) {
		return ContributorManager.getBag();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Params are unused, so start it with execute().
		return loadMessages((Void[]) params);
	}
}
