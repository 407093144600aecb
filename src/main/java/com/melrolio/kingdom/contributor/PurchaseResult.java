/*
 * Turns a purchase response into a message. On success the first token is parsed as a coin amount
 * and formatted into the success text. On error the confirm code picks the text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class PurchaseResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		int coin = Integer.valueOf((String) iter.next());
		feed.errorMsg = String.format(Kingdom.instance.getString(R.string.purchase_successfully), coin);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		switch (feed.confirm) {
		case 2510:
			feed.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
			break;
		case 2511:
			feed.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_invalid_coins);
			break;
		case 2512:
			feed.errorMsg = Kingdom.instance.getString(R.string.purchase_error_full_bag);
			break;
		case 2:
			// Code 2 takes the next token as the message as it stands and needs one to be present,
			// since iter.next throws NoSuchElementException otherwise.
			feed.errorMsg = (String) iter.next();
			break;
		default:
			feed.errorMsg = RequestHelper.errorText(feed.confirm);
			break;
		}
	}
}
