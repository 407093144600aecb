/*
 * Stores a non-empty reply token as both the feedback result and the ContributorManager session
 * token.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.SpeedUpFeedback;

import java.util.Iterator;

class StringValueLoader implements ResultHandler {

	public void parseString(Iterator iter, SpeedUpFeedback fb, Object... objs) {
		// Read without a hasNext check, so a reply with no token throws NoSuchElementException; an
		// empty token leaves both values unchanged.
		String text = (String) iter.next();
		if (text.compareTo("") != 0) {
			fb.result = text;
			ContributorManager.setSessionToken(text);
		}
	}

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) {
		parseString(iter, (SpeedUpFeedback) fb, objs);
	}

	public void finishString(Iterator iter, SpeedUpFeedback fb, Object... objs) {
		fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		finishString(iter, (SpeedUpFeedback) fb, objs);
	}

}
