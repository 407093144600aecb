/*
 * Turns the outcome of a VIP-time purchase into a user-facing message: a fixed success text, two
 * specific coin errors, or the generic errorText lookup for every other error code.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AddVipTimeCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.add_vip_time_successfully);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		// Codes 2490 and 2491 get the coin-specific texts shared with the shorten-time flow; for
		// example confirm 2490 yields the insufficient-coins text, while any other code such as
		// 2470 falls through to errorText.
		if (feedback.confirm == 2490) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
		} else if (feedback.confirm == 2491) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_invalid_coins);
		} else {
			feedback.errorMsg = errorText(feedback.confirm);
		}
	}
}
