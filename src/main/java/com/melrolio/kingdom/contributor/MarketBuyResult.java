/*
 * Fills in a purchase response's confirm code and message on success. On error it gives a fixed
 * text for code 10, otherwise a text sent in the response, otherwise a generic one.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class MarketBuyResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		feed.confirm = TextUtils2.parseInt((String) iter.next(), -1);
		feed.errorMsg = CabinetTypeNames.getErrorMessage(feed.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		if (feed.confirm == 10) {
			feed.errorMsg = Kingdom.instance.getString(R.string.market_buy_activity_can_not_purchase_same_id);
		} else {
			// A remaining token becomes the message as it stands, and hasNext covers a response
			// that carries none.
			if (iter.hasNext())
				feed.errorMsg = (String) iter.next();
			else
				feed.errorMsg = RequestHelper.errorText(feed.confirm);
		}
	}
}
