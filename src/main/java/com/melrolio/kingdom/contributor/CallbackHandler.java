/*
 * Turns the outcome of a callback request into a message for the user. Success stores a localized
 * string in errorMsg, and failure maps the server confirm code through RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class CallbackHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.callback_sucessfully);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}

}
