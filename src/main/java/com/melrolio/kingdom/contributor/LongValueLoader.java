/*
 * Stores a server time value from the reply through ContributorManager.setServerTime; an empty
 * token stores 0, and a missing token changes nothing.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CdTimerFeedback;

import java.util.Iterator;

class LongValueLoader implements ResultHandler {

	public void parseLong(Iterator iter, CdTimerFeedback fb, Object... objs) {
		if (iter.hasNext()) {
			String text = (String) iter.next();
			if (text.compareTo("") == 0)
				ContributorManager.setServerTime(0L);
			else
				ContributorManager.setServerTime(Long.valueOf(text).longValue());
		}
	}

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) {
		parseLong(iter, (CdTimerFeedback) fb, objs);
	}

	public void finishLong(Iterator iter, CdTimerFeedback fb, Object... objs) {
		// The error text depends only on the confirm code.
		fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		finishLong(iter, (CdTimerFeedback) fb, objs);
	}

}
