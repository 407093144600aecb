/*
 * Fetches KingdomTaskApi.fetchAchievements() in the background and returns the ItemRecordFeedback,
 * which ServerTask passes to the callback unless it carries confirm 2001.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.KingdomTaskApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.ItemRecordFeedback;

public class LoadArmyTask extends ServerTask {

	public LoadArmyTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected ItemRecordFeedback loadArmy(Void... unused) {
		return KingdomTaskApi.fetchAchievements();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Takes no arguments, so start it with execute().
		return loadArmy((Void[]) params);
	}
}
