/*
 * Buys an item through ShopService.purchaseItem, forwarding five string arguments in order. Each
 * is cast to String, so a non-string argument throws ClassCastException.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ShopService;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TextFeedback;

public class PurchaseTask extends ServerTask {
	public PurchaseTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... args) {
		return purchaseItem(args);
	}
	protected TextFeedback purchaseItem(Object... args) {
		return ShopService.purchaseItem(
				(String) args[0],
				(String) args[1],
				(String) args[2],
				(String) args[3],
				(String) args[4]);
	}
}
