/*
 * Requests a map block from a list of String keys, using the fixed argument 49, and returns the
 * feedback.
 */
package com.melrolio.kingdom.message;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.SizedListFeedback;
import com.melrolio.kingdom.contributor.MapDataRequests;

public class StringArrayTask extends ServerTask {
	
	public StringArrayTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected SizedListFeedback buildStringMessage(String... keys) {
		return MapDataRequests.requestMapBlockWithArgs(49, keys);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params array must be a String[] at runtime. An Object[] holding Strings fails with
		// ClassCastException.
		return buildStringMessage((String[])params);
	}

}
