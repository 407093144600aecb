/*
 * Handles the response to the device-info request that LoginUtil.sendDeviceInfo sends. On success
 * it copies the auth key, then an optional action URL and remaining seconds, from the response
 * into the shared LoginUtil.loginSession. On error it writes a login error text into that same
 * shared session, chosen by its confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;

import java.util.Iterator;

class LoginHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		applyLoginResult(iterator, (CountdownFeedback) session, restData);
		
	}
	
	public void applyLoginResult(Iterator iterator, CountdownFeedback session, Object... restData) {

		// The first field is read without a hasNext check, so a success response must carry at
		// least the auth key; the other two are optional and must keep this order.
		LoginUtil.loginSession.getInfo().setUserAuthKey((String) iterator.next());
		
		if (iterator.hasNext()) {
			LoginUtil.loginSession.getInfo().setActionUrl((String) iterator.next());
		}

		if (iterator.hasNext()) {
			LoginUtil.loginSession.setRemainingSeconds(Long.valueOf((String) iterator.next())
					.longValue());
		}
	}
	
	@Override
	public void onError(Iterator iterator,
			BaseFeedback session, Object... restData) {
		buildLoginError(iterator, (CountdownFeedback) session, restData);
	}
	
	public void buildLoginError(Iterator iterator, CountdownFeedback session, Object... restData) {
		// Reads and writes LoginUtil.loginSession directly; LoginUtil passes that same object as
		// session, so both name one state. Unknown codes get the generic login-failure text, not
		// RequestHelper.errorText.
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
		default:
			LoginUtil.loginSession.errorMsg = Kingdom.instance
					.getString(R.string.login_error_3_times);
			break;
		}
	}
}
