/*
 * Turns the outcome of the add-points request into a user-facing message in the feedback's
 * errorMsg, which carries the success text as well as the error texts.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AddPointsHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		result.errorMsg = Kingdom.instance
				.getString(R.string.add_points_successfully);
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		// Error code 2230 gets the insufficient-points text, and any other code falls back to the
		// shared RequestHelper.errorText lookup.
		if(result.confirm == 2230)
			result.errorMsg = Kingdom.instance.getString(R.string.add_hero_point_error_insufficient_point);
		else
			result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
