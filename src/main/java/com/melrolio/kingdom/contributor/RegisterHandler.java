/*
 * Applies a registration response to LoginUtil.loginSession. Each of the three fields (auth key,
 * action URL, countdown seconds) is read only if present. The registered name from restData[0]
 * becomes LoginUtil.currentPassportName. On error, a name-taken or email-taken text is chosen by
 * confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;

import java.util.Iterator;

class RegisterHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		applyRegisterResult(iterator, (CountdownFeedback) session, restData);
	}
	
	public void applyRegisterResult(Iterator iterator, CountdownFeedback session, Object... restData){
		// Unlike the login handlers, this handler treats even the auth key as optional, so an
		// empty success response leaves the previous key in place.
		if (iterator.hasNext()) {
			LoginUtil.loginSession.getInfo().setUserAuthKey((String) iterator.next());
		}
		if (iterator.hasNext()) {
			LoginUtil.loginSession.getInfo().setActionUrl((String) iterator.next());
		}

		if (iterator.hasNext()) {
			LoginUtil.loginSession.setRemainingSeconds(Long.valueOf((String) iterator
					.next()).longValue());
		}
		LoginUtil.currentPassportName = String.valueOf(restData[0]);
	}
	
	@Override
	public void onError(Iterator iterator,
			BaseFeedback session, Object... restData) {
		buildRegisterError(iterator, (CountdownFeedback) session, restData);
	}
	
	public void buildRegisterError(Iterator iterator, CountdownFeedback session, Object... restData) {
		// The switch reads loginSession's code, while the default case writes session.
		// LoginUtil.registerAccount passes loginSession, so both refer to the same object.
		switch (LoginUtil.loginSession.confirm) {
		case 1000:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.username_already_used);
			break;
		case 1001:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.email_already_used);
			break;
		default:
			session.errorMsg = RequestHelper
			.errorText(session.confirm);
			break;
		}
	}
}
