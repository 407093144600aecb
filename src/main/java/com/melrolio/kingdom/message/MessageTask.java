/*
 * Sends a create-city request built from three params, an Integer, an Integer and a String, and
 * returns the feedback.
 */
package com.melrolio.kingdom.message;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.MapDataRequests;

public class MessageTask extends ServerTask {

	public MessageTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildMessage(Object... objs) {
		// Only the elements are cast, so any Object[] works. A null Integer throws
		// NullPointerException when it is unboxed below.
		Integer x = (Integer)objs[0];
		Integer y = (Integer)objs[1];
		String name = (String)objs[2];
		
		return MapDataRequests.requestCreateCity((int)x, (int)y, name);
	}

	@Override
	protected Object doInBackground(Object... objs) {
		return buildMessage(objs);
	}

}
