/*
 * Performs a manual login from three params of any type. The first two are turned into text, and
 * the third is turned into text and parsed with 0 as the fallback.
 */
package com.melrolio.kingdom.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.time.TextUtils2;

public class ObjectRequestTask extends ServerTask {

	public ObjectRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected CountdownFeedback buildObjectRequest(Object... args) {
		// String.valueOf turns a null element into the text "null", so for example {null, "p",
		// "2"} logs in with the name "null".
		return LoginUtil.manualLogin(String.valueOf(args[0]), String.valueOf(args[1]), TextUtils2.parseInt(String.valueOf(args[2]), 0));
	}

	@Override
	protected Object doInBackground(Object... params) {
		// No cast is needed here, so a plain Object[] is accepted.
		return buildObjectRequest(params);
	}

}
