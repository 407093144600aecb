/*
 * Requests one item by the long id given as the first param.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class LongItemTask extends ServerTask {

	public LongItemTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildLongItem(Long ...args) {
		return CabinetTypeNames.requestItem(args[0].longValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a Long[] at runtime. An Integer id, or an Object[], fails with
		// ClassCastException.
		return buildLongItem((Long[])params);
	}

}
