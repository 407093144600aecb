/*
 * Applies the response of a password or auth-key login, sent by LoginUtil.deviceLogin and
 * manualLogin, to the shared LoginUtil.loginSession. Success stores the auth key, then an optional
 * action URL and countdown seconds, and records the passport name given as restData[0]. Failure
 * turns the confirm code into a login error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;

import java.util.Iterator;

class PassportLoginHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		applyPassportLogin(iterator, (CountdownFeedback) session, restData);
	}
	
	public void applyPassportLogin(Iterator iterator, CountdownFeedback session, Object... restData) {
		// The key is read without a hasNext check, so a success response must carry at least one
		// field.
		LoginUtil.loginSession.getInfo().setUserAuthKey((String) iterator.next());
		
		if (iterator.hasNext()) {
			LoginUtil.loginSession.getInfo().setActionUrl((String) iterator.next());
		}

		if (iterator.hasNext()) {
			LoginUtil.loginSession.setRemainingSeconds(Long.valueOf((String) iterator
				.next()).longValue());
		}

		// restData[0] must be present; String.valueOf turns a null name into the text "null"
		// rather than failing.
		LoginUtil.currentPassportName = String.valueOf(restData[0]);
	}
	
	@Override
	public void onError(Iterator iterator,
			BaseFeedback session, Object... restData) {
		buildPassportError(iterator, (CountdownFeedback) session, restData);
	}
	
	public void buildPassportError(Iterator iterator, CountdownFeedback session, Object... restData) {
		// Uses the same codes as LoginHandler plus 1012, which gets the banned-user text; any
		// unlisted code gets the generic login-failure text.
		switch (LoginUtil.loginSession.confirm) {
		case 1:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.account_register_error_no_virgin);
			break;
		case 1000:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_username_already_used);
			break;
		case 1010:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_password);
			break;
		case 1011:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_user_noexist);
			break;
		case 1012:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_user_been_baned);
			break;
		default:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_3_times);
			break;
		}
	}
	
}
