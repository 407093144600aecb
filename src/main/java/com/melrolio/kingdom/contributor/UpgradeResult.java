/*
 * Sets the upgrade message. Success gives a fixed text; on error, code 2000 gives the
 * network-error text and codes 29701 to 29705 give their upgrade texts. Any other code falls back
 * to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class UpgradeResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_successful);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		// Only feed.confirm is checked; for example, 29703 gives the no-enough-coin text and 29706
		// falls through to the generic one.
		if (feed.confirm == 2000)
			feed.errorMsg = Kingdom.instance.getString(R.string.network_error);
		else if (feed.confirm == 29701)
			feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_cannot_upgrade);
		else if (feed.confirm == 29702)
			feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_no_enough_money);
		else if (feed.confirm == 29703)
			feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_no_enough_coin);
		else if (feed.confirm == 29704)
			feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_wrong_parameters);
		else if (feed.confirm == 29705)
			feed.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_no_romm);
		else
			feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
