/*
 * Sends a two-integer request through CabinetTypeNames.sendRequest, passing the first and second
 * arguments in order.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CabinetRequestTask extends ServerTask {
	public CabinetRequestTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... objects) {
		// Needs an Integer[] holding at least two values; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		final Integer[] ints = (Integer[]) objects;
        return sendRequest(ints);
	}
	protected BaseFeedback sendRequest(Integer[] objects) {
		return CabinetTypeNames.sendRequest(objects[0], objects[1]);
	}
}
