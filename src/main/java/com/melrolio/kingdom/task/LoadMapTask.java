/*
 * Runs KingdomTaskApi.fetchRewards() in the background and returns its feedback. ServerTask shows
 * the logout dialog for confirm 2001 and otherwise calls the callback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.KingdomTaskApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadMapTask extends ServerTask {

	public LoadMapTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadMap(Void... unused) {
		return KingdomTaskApi.fetchRewards();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Params are unused, so start it with execute().
		return loadMap((Void[]) params);
	}
}
