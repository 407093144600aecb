/*
 * Loads CityConfig.loadConfig() in the background, and ServerTask hands the returned feedback to
 * the callback on the main thread.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CityConfig;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadAllianceTask extends ServerTask {

	public LoadAllianceTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadAlliance(Void... unused) {
		return CityConfig.loadConfig();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Start with execute(). Its null passes the Void[] cast and is never read.
		return loadAlliance((Void[]) params);
	}
}
