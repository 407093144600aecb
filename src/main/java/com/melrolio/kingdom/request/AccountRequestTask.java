/*
 * Runs LoginUtil.deviceLogin for the first Account param with 1 as the second argument.
 * AccountActivity starts it when a saved login exists.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class AccountRequestTask extends ServerTask {

	public AccountRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected CountdownFeedback buildAccountRequest(Account... accounts) {
		return LoginUtil.deviceLogin(accounts[0], 1);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Account[] at runtime; AccountActivity passes new
		// Account[]{account}.
		return buildAccountRequest((Account[])params);
	}

}
