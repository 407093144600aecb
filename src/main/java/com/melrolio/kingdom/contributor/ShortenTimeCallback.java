/*
 * Turns the outcome of a shorten-time-by-coins request into a user-facing message: a fixed success
 * text, two coin-specific errors, or the generic errorText lookup for every other error code.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class ShortenTimeCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_successfully);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		// 2470 maps to the insufficient-coins text and 2471 to invalid coins; any other code,
		// including the 2490/2491 pair used by AddVipTimeCallback, falls through to errorText.
		if (feedback.confirm == 2470) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
		} else if (feedback.confirm == 2471) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_invalid_coins);
		} else {
			feedback.errorMsg = errorText(feedback.confirm);
		}
	}
}
