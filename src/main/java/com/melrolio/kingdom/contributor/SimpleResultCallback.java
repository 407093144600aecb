/*
 * Default callback for requests whose successful reply needs no parsing: success reads nothing,
 * and error fills the message from errorText; both paths cast to BasicFeedback, so it must be
 * dispatched with that type.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.BasicFeedback;

import java.util.Iterator;

class SimpleResultCallback implements ResultHandler {

	/**
	 * Deliberately reads no tokens, so a reply's contents are discarded and the feedback keeps the
	 * values set before this callback ran.
	 */
	public void ignoreResponse(Iterator iterator, BasicFeedback feedBack, Object... objects) {
	}

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		ignoreResponse(iterator, (BasicFeedback) feedback, objects);
	}

	public void fillMessage(Iterator iterator, BasicFeedback feedBack, Object... objects) {
		feedBack.errorMsg = errorText(feedBack.confirm);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		fillMessage(iterator, (BasicFeedback) feedback, objects);
	}
}
