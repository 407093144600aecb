/*
 * Supplies error text for alliance reward requests, keyed by confirm code. On success the feedback
 * is left unchanged.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceRewardMessageHandler implements ResultHandler {
	/**
	 * Nothing is read or written on success, so no success text comes from this handler.
	 */
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {

	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {
		String s;
		// Codes 2680–2683 are mapped here. Other codes go to RequestHelper.errorText.
		switch (paramBaseFeedback.confirm) {
		case 2680:
			s = Kingdom.instance.getString(R.string.alliance_reward_failed);
			break;
		case 2681:
			s = Kingdom.instance.getString(R.string.alliance_no_such_mine);
			break;
		case 2682:
			s = Kingdom.instance.getString(R.string.alliance_doesnot_exist);
			break;
		case 2683:
			s = Kingdom.instance.getString(R.string.alliance_error_2683);
			break;

		default:
			s = RequestHelper.errorText(paramBaseFeedback.confirm);
			break;
		}
		// The chosen string is the only output, and the iterator is never advanced.
		paramBaseFeedback.errorMsg = s;
	};
}
