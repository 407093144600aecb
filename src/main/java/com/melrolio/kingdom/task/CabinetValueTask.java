/*
 * Sends two Integer values and a Double through CabinetTypeNames.sendValue. Each argument is cast
 * on its own, so an Object[] works, but the third must be a Double, not an Integer.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CabinetValueTask extends ServerTask {
	public CabinetValueTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... objects) {
		return sendValue(objects);
	}
	protected BaseFeedback sendValue(Object... objects) {
		return CabinetTypeNames.sendValue((Integer) objects[0],
				(Integer) objects[1], (Double) objects[2]);
	}
}
