/*
 * Sends a VIP time request to GameApi with the first Integer argument. That argument also becomes
 * the task id, so CountedTask consumes that slot when the reply's confirm is 0.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class AddVipTimeTask extends CountedTask {
	public AddVipTimeTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}

	@Override
	protected Object doInBackground(Object... params) {
		final Integer[] ints = (Integer[]) params;
		return addVipTime(ints);
	}

	protected BaseFeedback addVipTime(Integer[] size) {
		setTaskId(size[0].intValue());
		return GameApi.addVipTime(size[0]);
	}
}
