/*
 * Reads three level values from the reply into Contributor and marks them loaded. On an error code
 * that dispatch passes through, it resets the levels to -100.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class LevelsHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
		Contributor.levelOne = Integer.valueOf((String) result.next());
		Contributor.levelTwo = Integer.valueOf((String) result.next());
		Contributor.levelThree = Integer.valueOf((String) result.next());
		Contributor.levelsLoaded = true;
	}

	@Override
	public void onError(Iterator result, BaseFeedback msg, Object... params) {
		Contributor.levelOne = -100;
		Contributor.levelTwo = -100;
		Contributor.levelThree = -100;

		// A further token of 2000 marks the user logged out; only when no token follows is the
		// generic error text set.
		if (result.hasNext()) {
			int confirm = Integer.valueOf((String) result.next());
			if (confirm == 2000)
				Contributor.loggedIn = false;
		} else
			msg.errorMsg = RequestHelper.errorText(msg.confirm);
	}

}
