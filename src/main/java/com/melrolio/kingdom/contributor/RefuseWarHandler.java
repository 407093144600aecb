/*
 * Sets a localized success message for a refuse-war request, or the generic text for the confirm
 * code on failure.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class RefuseWarHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.refuse_war_successfully);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}

}
