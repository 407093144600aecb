/*
 * Sends device information by passing the first String param to LoginUtil.sendDeviceInfo; any
 * further params are ignored.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class StringRequestTask extends ServerTask {

	public StringRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected CountdownFeedback buildStringRequest(String... args) {
		return LoginUtil.sendDeviceInfo(args[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a String[] at runtime; an Object[] holding Strings fails with
		// ClassCastException.
		return buildStringRequest((String[])params);
	}

}
