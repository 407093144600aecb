/*
 * Sends an action defined by two Integer params to CabinetTypeNames.requestPairAction and returns
 * the feedback.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class TwoIntRequestTask extends ServerTask {
	
	public TwoIntRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildTwoIntRequest(Integer... args) {
		return CabinetTypeNames.requestPairAction(args[0].intValue(), args[1].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Integer[] at runtime with at least two elements.
		return buildTwoIntRequest((Integer[])params);
	}

}
