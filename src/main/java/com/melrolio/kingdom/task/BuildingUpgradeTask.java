/*
 * Forwards a building upgrade request for the first Integer argument to UpgradeRequests and
 * returns its feedback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.UpgradeRequests;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class BuildingUpgradeTask extends ServerTask {
	public BuildingUpgradeTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		// The arguments must arrive as an Integer[]; any other array type throws
		// ClassCastException here.
		final Integer[] ints = (Integer[]) integers;
		return requestBuildingUpgrade(ints);
	}

	protected BaseFeedback requestBuildingUpgrade(final Integer[] integers) {
		return UpgradeRequests.requestBuildingUpgrade(integers[0]);
	}
}
