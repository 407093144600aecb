/*
 * Turns the server's answer to an account-name check into a user-facing message on the feedback
 * object: a fixed success text, or an error text chosen from the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class CreateAccountHandler implements ResultHandler{
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		session.errorMsg = Kingdom.instance
				.getString(R.string.new_account_activity_create_success);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback session,
			Object... restData) {
		// Codes 1000 and 1001 get the name-taken and email-taken texts; any other code falls back
		// to RequestHelper.errorText.
		switch (session.confirm) {
		case 1000:
			session.errorMsg = Kingdom.instance
					.getString(R.string.username_already_used);
			break;
		case 1001:
			session.errorMsg = Kingdom.instance
					.getString(R.string.email_already_used);
			break;
		default:
			session.errorMsg = RequestHelper.errorText(session.confirm);
		}
	}
}
