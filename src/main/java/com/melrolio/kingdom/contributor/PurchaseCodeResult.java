/*
 * Maps a purchase-code response onto the feedback's confirm and errorMsg fields on both paths.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class PurchaseCodeResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		// Stored before the next line derives errorMsg from it, so success also yields a message.
		feed.confirm = TextUtils2.parseInt((String) iter.next(), -1);
		feed.errorMsg = CabinetTypeNames.getErrorMessage(feed.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		// Reads no tokens and uses the confirm already on the feedback.
		feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
