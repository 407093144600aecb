/*
 * Requests items of one type, taken from the first Integer param; any further params are ignored.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class IntItemTask extends ServerTask {

	public IntItemTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildIntItem(Integer... args) {
		return CabinetTypeNames.requestItemByType(args[0].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Integer[] at runtime; an Object[] holding Integers fails with
		// ClassCastException.
		return buildIntItem((Integer[])params);
	}

}
