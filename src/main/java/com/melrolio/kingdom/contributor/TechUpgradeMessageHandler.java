/*
 * Produces the result text for tech upgrade requests: a success string, a specific error for codes
 * 2300–2302, or RequestHelper.errorText for anything else.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TechUpgradeMessageHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		String str;
		str = Kingdom.instance.getString(R.string.tech_upgrade_success);
		feedback.errorMsg = str;
	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		String msg;
		// 2300 and 2302 reuse the generic upgrade strings for insufficient money and already
		// upgrading. Only 2301 has a tech-specific text.
		switch (feedback.confirm) {
		case 2300:
			msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_money);
			break;
		case 2301:
			msg = Kingdom.instance.getString(R.string.tech_upgrade_error_toplevel);
			break;
		case 2302:
			msg = Kingdom.instance.getString(R.string.upgrade_error_upgrading);
			break;

		default:
			msg = RequestHelper.errorText(feedback.confirm);
			break;
		}

		feedback.errorMsg = msg;
	};
}
