/*
 * Maps the result of an alliance mine attack request to a user-facing string on the feedback: a
 * fixed success text, or on error one of nine specific texts keyed by the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceMineMessageHandler implements ResultHandler {
	/**
	 * The success text also goes into errorMsg, so callers read that one field whichever callback
	 * ran.
	 */
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {
		paramBaseFeedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_attack_mine_success);
	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback,
			Object... paramArgs) {
		String s;
		// Codes 2590–2598 each have their own string. Any other code goes to
		// RequestHelper.errorText.
		switch (paramBaseFeedback.confirm) {
		case 2590:
			s = Kingdom.instance.getString(R.string.alliance_battle_wrong_mine);
			break;
		case 2591:
			s = Kingdom.instance.getString(R.string.alliance_cannot_occupy);
			break;
		case 2592:
			s = Kingdom.instance.getString(R.string.alliance_mine_in_fighting);
			break;
		case 2593:
			s = Kingdom.instance.getString(R.string.alliance_troops_data);
			break;
		case 2594:
			s = Kingdom.instance.getString(R.string.alliance_cannot_attack_alliance_mine);
			break;
		case 2595:
			s = Kingdom.instance.getString(R.string.alliance_cannot_attack_more);
			break;
		case 2596:
			s = Kingdom.instance.getString(R.string.alliance_cannot_attack_protection);
			break;
		case 2597:
			s = Kingdom.instance.getString(R.string.alliance_cannot_attack_zero);
			break;
		case 2598:
			s = Kingdom.instance.getString(R.string.alliance_no_authority);
			break;

		default:
			s = RequestHelper.errorText(paramBaseFeedback.confirm);
			break;
		}
		// Neither callback reads the iterator or paramArgs. The message comes from confirm alone,
		// and any response tokens are ignored.
		paramBaseFeedback.errorMsg = s;
	};
}
