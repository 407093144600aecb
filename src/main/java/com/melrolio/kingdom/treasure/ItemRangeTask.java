/*
 * Requests a range of items from two Integer params, choosing between two server calls by the
 * first value.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class ItemRangeTask extends ServerTask {
	
	public ItemRangeTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected TaskListFeedback buildItemRange(Integer... args) {	
		// ids up to 1000 and ids above 1000 go to different requests
		return args[0].intValue() <= 1000 ? 
					CabinetTypeNames.requestSmallIdRange(args[0].intValue(), args[1].intValue()) :
					CabinetTypeNames.requestLargeIdRange(args[0].intValue(), args[1].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Integer[] with at least two elements.
		return buildItemRange((Integer[])params);
	}

}
