/*
 * Sets the treasure-sell message. Success appends the parsed cash token to a fixed text; on error,
 * code 2280 gives the quantity text and other codes go to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TreasureSellResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		int cash = Integer.valueOf((String) iter.next());
		// Plain string joining, so a cash value of 150 shows as the success text followed directly
		// by 150.
		feed.errorMsg = Kingdom.instance.getString(R.string.treasure_sell_successfully) + cash;
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		if (feed.confirm == 2280)
			feed.errorMsg = Kingdom.instance.getString(R.string.treasure_sell_error_quantity);
		else
			feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
