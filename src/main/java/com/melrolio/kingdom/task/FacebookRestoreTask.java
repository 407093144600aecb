/*
 * Restores a Facebook login through GameApi from a SharedPreferences instance and an object of
 * type f, given in that order. A wrong order or type throws ClassCastException.
 */
package com.melrolio.kingdom.task;

import android.content.SharedPreferences;

import com.b.a.f;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class FacebookRestoreTask extends ServerTask {
	public FacebookRestoreTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... objects) {
		return restoreFacebookLogin(objects);
	}
	protected BaseFeedback restoreFacebookLogin(Object... objects) {
		return GameApi.restoreFacebookLogin(
				(SharedPreferences) objects[0], (f) objects[1]);
	}
}
