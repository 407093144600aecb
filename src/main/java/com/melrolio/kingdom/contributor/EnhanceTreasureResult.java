/*
 * Sets the user-facing message for an enhance-treasure request. Success gives a fixed text, and an
 * error picks a text by the feedback's confirm code, with RequestHelper.errorText as the fallback.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class EnhanceTreasureResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		// Reads nothing from the iterator, and the success text goes into errorMsg, the same field
		// the error path fills.
		feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_successfully);
	}

	/**
	 * Uses only feed.confirm, which is set before this call, and never touches the iterator; for
	 * example, confirm 2562 gives the not-enough-room text, while 9999 falls through to
	 * RequestHelper.errorText.
	 */
	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		// Checks run top to bottom and the first matching code wins. Codes not listed go to
		// RequestHelper.errorText.
		if (feed.confirm == 2000)
			feed.errorMsg = Kingdom.instance.getString(R.string.network_error);
		else if (feed.confirm == 2000)
			feed.errorMsg = Kingdom.instance.getString(R.string.network_error);
		else if (feed.confirm == 2280)
			feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_quantity_not_correct);
		else if (feed.confirm == 2560)
			feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_can_not_enhance);
		else if (feed.confirm == 2561)
			feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_failed);
		else if (feed.confirm == 2562)
			feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_not_enough_room);
		else if (feed.confirm == 2563)
			feed.errorMsg = Kingdom.instance.getString(R.string.enhance_treasure_result_not_enough_stone);
		else
			feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
