/*
 * Rebuilds the alliance training queue from a success response. The first token is an entry count,
 * and each entry then takes five string tokens in a fixed order. Errors only set the generic
 * message from RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.AllianceTrainQueueUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class ActivityListHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		// The count is parsed with 0 as the fallback, so an empty or unreadable count clears the
		// queue and adds nothing.
		int i = TextUtils2.parseInt((String) paramIterator.next(), 0);
		// The whole replace runs under the AllianceHolder.alliance lock, so readers never see a
		// half-filled queue.
		synchronized (AllianceHolder.alliance) {
			AllianceHolder.alliance.getTrainQueue().clear();
			for (int j = 0; j < i; ++j) {
				AllianceTrainQueueUnit localAllianceTrainQueueUnit = new AllianceTrainQueueUnit();
				localAllianceTrainQueueUnit.setActionType(TextUtils2.parseInt((String) paramIterator.next(), 0));
				// Start and finish times arrive in seconds and are stored in milliseconds, so 90
				// becomes 90000.
				localAllianceTrainQueueUnit.setStartTime(1000L * TextUtils2.parseLong((String) paramIterator.next(), 0L));
				localAllianceTrainQueueUnit.setFinishTime(1000L * TextUtils2.parseLong((String) paramIterator.next(), 0L));
				localAllianceTrainQueueUnit.setCount(TextUtils2.parseInt((String) paramIterator.next(), 0));
				// The fifth token is kept as a raw string. A count of 2 consumes 1 + 2×5 = 11
				// tokens. With fewer tokens Iterator.next throws NoSuchElementException after the
				// clear, leaving a partly filled queue.
				localAllianceTrainQueueUnit.setActionId((String) paramIterator.next());
				AllianceHolder.alliance.getTrainQueue().add(localAllianceTrainQueueUnit);
			}
		}

	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		paramBaseFeedback.errorMsg = RequestHelper.errorText(paramBaseFeedback.confirm);
	};
}
