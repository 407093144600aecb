/*
 * Asks GameApi to shorten a timer with coins, passing two Integers and a String. The first Integer
 * also becomes the task id whose slot CountedTask consumes on a confirm of 0.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class ShortenTimeTask extends CountedTask {
	public ShortenTimeTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... objects) {
		return shortenTimeByCoins(objects);
	}
	protected BaseFeedback shortenTimeByCoins(Object... objects) {
        setTaskId((Integer)(objects[0]));
		return GameApi.shortenTimeByCoins(
				(Integer) objects[0],
				(Integer) objects[1],
				(String) objects[2]);
	}
}
