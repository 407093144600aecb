/*
 * Reports military training outcomes on the feedback: a fixed success text, a specific message for
 * confirm codes 2630–2635, or RequestHelper.errorText for any other code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class MilitaryTrainMessageHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		feedback.errorMsg = Kingdom.instance.getString(R.string.military_util_train_succeffully);
	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback feedback, Object... paramArgs) {
		String msg = "";
		// This is a chain of exact-value tests. 2630 and 2631 reuse the generic upgrade strings
		// for resources and people rather than training-specific ones.
		if (feedback.confirm == 2630) {
			msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_resource);
		} else if (feedback.confirm == 2631) {
			msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_people);
		} else if (feedback.confirm == 2632) {
			msg = Kingdom.instance.getString(R.string.alliance_train_activity_in_training);
		} else if (feedback.confirm == 2633) {
			msg = Kingdom.instance.getString(R.string.alliance_train_activity_insufficient_troop_num);
		} else if (feedback.confirm == 2634) {
			msg = Kingdom.instance.getString(R.string.alliance_train_activity_insufficient_troop_type);
		} else if (feedback.confirm == 2635) {
			msg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
		} else {
			msg = RequestHelper.errorText(feedback.confirm);
		}

		feedback.errorMsg = msg;
	};
}
