/*
 * Queries an item by a long id, with an optional second param as the category.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class LongQueryTask extends ServerTask {

	public LongQueryTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildLongRequest(Long ... args) {
		// The category defaults to 0 when only the id is given. For example, {5L} queries (5, 0)
		// and {5L, 2L} queries (5, 2); intValue keeps only the low 32 bits.
		int category = args.length > 1 ? args[1].intValue() : 0;
		return CabinetTypeNames.queryItem(args[0].longValue(), category);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a Long[] at runtime.
		return buildLongRequest((Long[])params);
	}

}
