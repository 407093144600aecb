/*
 * Sets the message for an upgrade request: a fixed string on success, dedicated strings for four
 * confirm codes, and the generic text for any other code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class UpgradeHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.start_upgrading);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
		// Codes 2070, 2071, 2041 and 2042 each map to their own string resource. Any code not
		// listed here falls through to RequestHelper.errorText.
		if (feedback.confirm == 2070) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_upgrading);
		} else if (feedback.confirm == 2071) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.trap_turret_upgrade_error_tech);
		} else if (feedback.confirm == 2041) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_resource);
		} else if (feedback.confirm == 2042) {
			feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_top_level);
		} else {
			feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
		}
	}

}
