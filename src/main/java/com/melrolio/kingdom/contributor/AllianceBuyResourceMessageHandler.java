/*
 * Reports the outcome of an alliance resource purchase through the feedback's errorMsg field, for
 * both success and failure. On success the first response token is a number formatted into the
 * purchase_successfully string. On failure the confirm code picks the message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceBuyResourceMessageHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		// An unparseable amount falls back to 0, and the message then shows 0.
		int i = TextUtils2.parseInt((String) paramIterator.next(), 0);

		// The amount is boxed for String.format's varargs and fills the format string's
		// placeholder, so a token of 25 shows as 25 in the text.
		feedback.errorMsg = String.format(Kingdom.instance.getString(R.string.purchase_successfully), Integer.valueOf(i));
	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		String msg;
		// Codes 2760–2764 have specific messages. Any other code goes to
		// RequestHelper.errorText.
		switch (feedback.confirm) {
		case 2760:
			msg = Kingdom.instance.getString(R.string.alliance_buy_resource_activity_insufficient_coins);
			break;
		case 2761:
			msg = Kingdom.instance.getString(R.string.alliance_buy_resource_activity_insufficient_amount);
			break;
		case 2762:
			msg = Kingdom.instance.getString(R.string.alliance_buy_resource_activity_alliance_not_exist);
			break;
		case 2763:
			msg = Kingdom.instance.getString(R.string.alliance_buy_resource_activity_invalid_good);
			break;
		case 2764:
			msg = Kingdom.instance.getString(R.string.alliance_buy_resource_activity_insufficient_permission);
			break;

		default:
			msg = RequestHelper.errorText(feedback.confirm);
			break;
		}
		feedback.errorMsg = msg;
	};
}
