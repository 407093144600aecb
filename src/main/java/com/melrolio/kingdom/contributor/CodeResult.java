/*
 * Maps a coded response onto the feedback's confirm and errorMsg fields, on both the success and
 * the error path.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class CodeResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		// The code is stored before the next line reads it, so success also leaves a message in
		// errorMsg.
		feed.confirm = TextUtils2.parseInt((String) iter.next(), -1);
		feed.errorMsg = CabinetTypeNames.getErrorMessage(feed.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		// Reads no tokens and uses the confirm value already on the feedback.
		feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
