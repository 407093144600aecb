/*
 * Sets the reset-points success text; on error it maps code 2240 to the insufficient-coins text
 * and other codes to the shared lookup.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class ResetPointsHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		result.errorMsg = Kingdom.instance
				.getString(R.string.reset_points_successfully);
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		if (result.confirm == 2240)
			result.errorMsg = Kingdom.instance
					.getString(R.string.shorten_time_error_insufficient_coins);
		else
			result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
