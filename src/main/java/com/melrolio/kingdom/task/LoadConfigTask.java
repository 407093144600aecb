/*
 * Calls CitySelector.loadTraps() on the background thread, and the BaseFeedback it returns reaches
 * the callback through ServerTask.deliverResult.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadConfigTask extends ServerTask {

	public LoadConfigTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadConfig(Void... unused) {
		return CitySelector.loadTraps();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Params are ignored, so start it with execute().
		return loadConfig((Void[]) params);
	}
}
