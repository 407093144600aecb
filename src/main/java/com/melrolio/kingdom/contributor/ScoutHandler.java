/*
 * Sets the message for a scout request: a fixed success string, a dedicated string for confirm
 * code 2400, and the generic text for every other code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class ScoutHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.scout_successfully);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
		if (feedback.confirm == 2400)
			feedback.errorMsg = Kingdom.instance.getString(R.string.wrong_city);
		else
			feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}

}
