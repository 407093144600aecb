/*
 * Sets the donation outcome text on the feedback: a fixed success string, or on error a message
 * chosen by the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceDonationMessageHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {
		paramBaseFeedback.errorMsg = Kingdom.instance.getString(R.string.alliance_donation_activity_donate_success);
	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {
		String s;
		switch (paramBaseFeedback.confirm) {
		case 2:
			// Code 2 is the only case that reads the response. The next token is shown verbatim as
			// the message, so the server supplies the text. If no token remains, Iterator.next
			// throws NoSuchElementException.
			s = (String) paramIterator.next();
			break;
		case 2640:
			s = Kingdom.instance.getString(R.string.alliance_donation_activity_donate_not_enough_resource);
			break;
		case 2641:
			s = Kingdom.instance.getString(R.string.alliance_donation_activity_donate_alliance_not_exist);
			break;
		case 2642:
			s = Kingdom.instance.getString(R.string.alliance_donation_activity_donate_not_enough_money);
			break;
		case 2643:
			s = Kingdom.instance.getString(R.string.alliance_donation_activity_donate_not_enough_coins);
			break;
		// Any other code, such as 2644, uses RequestHelper.errorText.
		default:
			s = RequestHelper.errorText(paramBaseFeedback.confirm);
			break;
		}
		paramBaseFeedback.errorMsg = s;

	};
}
