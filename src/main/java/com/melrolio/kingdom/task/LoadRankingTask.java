/*
 * Calls TechRegistry.fetchTechs() in the background and returns its feedback, which ServerTask
 * hands to the callback on the main thread.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TechRegistry;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadRankingTask extends ServerTask {

	public LoadRankingTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadRanking(Void... unused) {
		return TechRegistry.fetchTechs();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Takes no arguments, so start it with execute().
		return loadRanking((Void[]) params);
	}
}
