/*
 * Fills a SignalFeedback from a server reply read as string tokens, through the ResultHandler
 * success and error callbacks, each of which casts the feedback to SignalFeedback.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.SignalFeedback;

import java.util.Iterator;

class AdRecordLoader implements ResultHandler {

	public void parseAd(Iterator iter, SignalFeedback fb, Object... objs) {
		if (iter.hasNext()) {
			String signal = (String) iter.next();
			// An empty first token means no ad, so the feedback is left untouched and nothing more
			// is read; otherwise exactly five tokens follow, in this order.
			if (signal.compareTo("") != 0) {
				fb.setSignal(Integer.valueOf(signal).intValue());
				fb.setLabel((String) iter.next());
				fb.setLevel(Integer.valueOf((String) iter.next()).intValue());
				fb.setDuration(Double.valueOf((String) iter.next()).doubleValue());
				fb.setDelay(Double.valueOf((String) iter.next()).doubleValue());
			}
		}
	}

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) {
		parseAd(iter, (SignalFeedback) fb, objs);
	}
	
	public void finishAd(Iterator iter, SignalFeedback fb, Object... objs) {
		// A message sent by the server takes priority; without one, the text comes from the
		// confirm code.
		if (iter.hasNext())
			fb.errorMsg = (String) iter.next();
		else
			fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		finishAd(iter, (SignalFeedback) fb, objs);
	}
}
