/*
 * Turns the result of an alliance change request into a user-facing message. On success it also
 * stores params[0] as the intro of the shared AllianceHolder.alliance; on failure it maps the
 * confirm code to text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceModifyHandler implements ResultHandler {

	public AllianceModifyHandler() {

	}

	@Override
	public void onSuccess(Iterator itor, BaseFeedback feedback,
			Object... params) {
		feedback.errorMsg = Kingdom.instance
				.getString(R.string.alliance_util_modified_successfully);
		// params[0] must carry the new intro. String.valueOf turns a null into the text "null".
		AllianceHolder.alliance.intro = String.valueOf(params[0]);
	}

	@Override
	public void onError(Iterator itor, BaseFeedback feedback,
			Object... params) {
		// Code 2340 gets its own permission message; every other code falls back to
		// RequestHelper.errorText.
		if (feedback.confirm == 2340) {
			feedback.errorMsg = Kingdom.instance
					.getString(R.string.alliance_activity_insufficient_permission);
		} else {
			feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
		}
	}
}
