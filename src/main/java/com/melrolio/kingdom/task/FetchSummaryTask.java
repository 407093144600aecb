/*
 * Fetches a summary from LetterApi for the first argument. That argument must be passed inside an
 * Integer[] array, or the cast in doInBackground throws ClassCastException.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class FetchSummaryTask extends ServerTask {
	public FetchSummaryTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		final Integer[] ints = (Integer[]) integers;
		return fetchSummary(ints);
	}
	protected BaseFeedback fetchSummary(Integer[] integers) {
		return LetterApi.fetchSummary(integers[0]);
	}
}
