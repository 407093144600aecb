/*
 * Stores the user id and session key from the first two reply tokens and marks the user logged in;
 * the session-based requests in Contributor send both values.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class SessionHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
		Contributor.userId = (String) result.next();
		Contributor.sessionKey = (String) result.next();
		Contributor.loggedIn = true;
	}

	@Override
	public void onError(Iterator result, BaseFeedback msg, Object... params) {
		msg.errorMsg = RequestHelper.errorText(msg.confirm);
	}

}
