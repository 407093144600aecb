/*
 * Requests profile data from GameApi and returns a DataHolderFeedback. Arguments are ignored, yet
 * the array must be a Void[] or the cast throws.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.DataHolderFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class ProfileTask extends ServerTask {
	public ProfileTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... params) {
		final Void[] nothing = (Void[]) params;
		return requestProfile(nothing);
	}
	protected DataHolderFeedback requestProfile(Void[] nothing) {

		return GameApi.requestProfile();
	}
}
