/*
 * Calls GameApi.bindAccount with a single string in the background and returns the feedback for
 * ServerTask to deliver.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadSearchTask extends ServerTask {

	public LoadSearchTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadSearch(String... email) {
		// Only the first string is passed on, so start it with execute(String) for the String[]
		// cast to hold.
		return GameApi.bindAccount(email[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadSearch((String[]) params);
	}
}
