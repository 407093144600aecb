/*
 * Publishes to Facebook through GameApi, passing a first argument of type f followed by four
 * strings, and returns a MarkerFeedback. Each argument is cast separately, so the order must match
 * exactly.
 */
package com.melrolio.kingdom.task;

import com.b.a.f;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.MarkerFeedback;

public class FacebookPublishTask extends ServerTask {
	public FacebookPublishTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return publishToFacebook(params);
	}
	protected MarkerFeedback publishToFacebook(Object... strings) {
		return GameApi.publishToFacebook(
				(f) strings[0],
				(String) strings[1],
				(String) strings[2],
				(String) strings[3],
				(String) strings[4]);
	}
}
