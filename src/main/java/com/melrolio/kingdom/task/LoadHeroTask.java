/*
 * Calls RankService.fetchStats() in the background and returns its feedback for ServerTask to
 * deliver.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.RankService;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadHeroTask extends ServerTask {

	public LoadHeroTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadHero(Void... unused) {
		return RankService.fetchStats();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Params are ignored, so start it with execute().
		return loadHero((Void[]) params);
	}
}
