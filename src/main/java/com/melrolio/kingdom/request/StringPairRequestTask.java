/*
 * Checks an account name by passing the first two String params to LoginUtil.checkAccountName, and
 * returns the feedback.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class StringPairRequestTask extends ServerTask {

	public StringPairRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildStringPairRequest(String... args) {
		return LoginUtil.checkAccountName(args[0], args[1]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a String[] at runtime with at least two elements.
		return buildStringPairRequest((String[])params);
	}

}
