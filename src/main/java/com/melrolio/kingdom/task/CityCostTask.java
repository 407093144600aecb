/*
 * Forwards the first two Integer arguments, in order, to CitySelector.requestTrain and returns its
 * feedback. The arguments must come as an Integer[] with at least two entries.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CityCostTask extends ServerTask {
	public CityCostTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		final Integer[] ints = (Integer[]) integers;
		return requestCost(ints);
	}
	protected BaseFeedback requestCost(Integer[] integers) {
		return CitySelector.requestTrain(integers[0], integers[1]);
	}
}
