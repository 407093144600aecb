/*
 * Sends an enhance-production request with two Integer arguments. The second becomes the task id,
 * so CountedTask consumes that slot when the reply's confirm is 0.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class EnhanceProductionTask extends CountedTask {
	public EnhanceProductionTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		final Integer[] ints = (Integer[]) integers;
		return enhanceProduction(ints);
	}
	protected BaseFeedback enhanceProduction(Integer[] integers) {
		setTaskId(integers[1].intValue());
		return GameApi.enhanceProduction(integers[0], integers[1].intValue());
	}
}
