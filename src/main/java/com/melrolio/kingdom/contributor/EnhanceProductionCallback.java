/*
 * Turns the outcome of a production-enhance request into a user-facing message: a fixed success
 * text, two coin errors reusing the shorten-time strings, or errorText for any other code.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class EnhanceProductionCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.enhance_production_successfully);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		// 2302 maps to the invalid-coins text and 2460 to the insufficient-coins text, the reverse
		// numeric order from the pairs used by the other coin callbacks, so check the string
		// chosen before adding codes.
		switch (feedback.confirm) {

		case 2302:
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_invalid_coins);
			break;
		case 2460:
			feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
			break;
		default:
			feedback.errorMsg = errorText(feedback.confirm);
		}
	}
}
