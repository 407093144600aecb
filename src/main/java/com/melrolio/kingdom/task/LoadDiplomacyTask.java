/*
 * Runs ShopService.fetchItemList() in the background and returns its PlainItemFeedback, which
 * ServerTask hands to the callback with this task's request code.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ShopService;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.PlainItemFeedback;

public class LoadDiplomacyTask extends ServerTask {

	public LoadDiplomacyTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected PlainItemFeedback loadDiplomacy(Void... unused) {
		return ShopService.fetchItemList();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Ignores params, so start it with execute().
		return loadDiplomacy((Void[]) params);
	}
}
