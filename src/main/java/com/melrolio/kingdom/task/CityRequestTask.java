/*
 * Forwards the first two Integer arguments, in order, to CitySelector.requestScout and returns the
 * resulting feedback. The argument array must be an Integer[] of length two or more.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CityRequestTask extends ServerTask {
	public CityRequestTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		final Integer[] ints = (Integer[]) integers;
		return submitCityRequest(ints);
	}
	protected BaseFeedback submitCityRequest(final Integer[] integers) {
		return CitySelector.requestScout(integers[0], integers[1]);
	}
}
