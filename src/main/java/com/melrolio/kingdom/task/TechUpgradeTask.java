/*
 * Forwards a technology upgrade request for the first Integer argument to UpgradeRequests and
 * returns its feedback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.UpgradeRequests;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class TechUpgradeTask extends ServerTask {
	public TechUpgradeTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		// Callers must pass an Integer[]; any other array type fails this cast.
		final Integer[] ints = (Integer[]) integers;
		return requestTechUpgrade(ints);
	}
	protected BaseFeedback requestTechUpgrade(final Integer[] integers) {
		return UpgradeRequests.requestTechUpgrade(integers[0]);
	}
}
