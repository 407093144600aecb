/*
 * Registers an account by passing the first five String params, in order, to
 * LoginUtil.registerAccount, and returns its feedback.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class FiveStringRequestTask extends ServerTask {

	public FiveStringRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected CountdownFeedback buildFiveStringRequest(String... args) {
		return LoginUtil.registerAccount(args[0], args[1], args[2], args[3], args[4]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a String[] of at least five elements. A shorter array throws
		// ArrayIndexOutOfBoundsException, and an Object[] throws ClassCastException.
		return buildFiveStringRequest((String[])params);
	}

}
