/*
 * Renames an account by passing the first five String params, in order, to
 * LoginUtil.renameAccount, and returns the feedback.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class FiveStringSessionTask extends ServerTask {

	public FiveStringSessionTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildFiveStringSession(String... args) {
		return LoginUtil.renameAccount(args[0], args[1], args[2], args[3], args[4]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be a String[] holding at least five elements.
		return buildFiveStringSession((String[])params);
	}

}
