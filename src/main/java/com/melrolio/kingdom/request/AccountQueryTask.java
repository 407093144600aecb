/*
 * Runs LoginUtil.deviceLogin for the first Account param. It differs from AccountRequestTask only
 * in passing 0 instead of 1 as the second argument.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;

public class AccountQueryTask extends ServerTask {

	public AccountQueryTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected CountdownFeedback buildAccountQuery(Account... accounts) {
		return LoginUtil.deviceLogin(accounts[0], 0);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Account[] at runtime, and only the first account is used.
		return buildAccountQuery((Account[])params);
	}

}
