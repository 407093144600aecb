/*
 * Turns the outcome of a hunt request into a user message. Success gives a fixed localized string,
 * and errors give dedicated strings for three specific confirm codes, with every other code
 * falling back to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class HuntHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.hunt_successful);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
		// Codes 2190, 2192 and 2194 each map to their own string resource. Any code not listed
		// here gets the generic text.
		if (feedback.confirm == 2190) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.hunt_error_cannot_here);
		} else if (feedback.confirm == 2192) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.hunt_error_cannot_other_occupied);
		}else if (feedback.confirm == 2194) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.hunt_error_slot_full);
		} else {
			feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
		}
	}

}
