/*
 * Sends an upgrade-production request to GameApi with the first two Integer arguments. It extends
 * ServerTask directly, so no task id is recorded.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class UpgradeProductionTask extends ServerTask {
	public UpgradeProductionTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... objects) {
		final Integer[] ints = (Integer[]) objects;
		return upgradeProduction(ints);
	}
	protected BaseFeedback upgradeProduction(Integer[] size) {
		return GameApi.upgradeProduction(size[0], size[1]);
	}
}
