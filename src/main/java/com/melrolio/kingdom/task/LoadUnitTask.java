/*
 * Fetches a DetailFeedback from LetterApi.fetchDetail for one Integer given to execute, then
 * ServerTask delivers it.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterApi;
import com.melrolio.kingdom.contributor.feedback.DetailFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadUnitTask extends ServerTask {

	public LoadUnitTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected DetailFeedback loadUnit(Integer... id) {
		// Only id[0] is passed, so start it with execute(Integer) for the Integer[] cast to
		// succeed.
		return LetterApi.fetchDetail(id[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadUnit((Integer[]) params);
	}
}
