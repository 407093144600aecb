/*
 * Sets the move-city message. Success gives a fixed text; on error, code 2540 gives the
 * insufficient-coins text and any other code goes to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class MoveCityResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		// No tokens are read, and the success text also goes into errorMsg.
		feed.errorMsg = Kingdom.instance.getString(R.string.move_city_successful);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		if (feed.confirm == 2540)
			feed.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
		else
			feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
