/*
 * Parses a count-prefixed list of sale units into a TaskListFeedback. It reads marketIndex and
 * amount as Long, so values beyond the int range such as 3000000000 parse instead of throwing
 * NumberFormatException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;

import java.util.Iterator;

class LongItemListResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		loadItems(iter, (TaskListFeedback) feed, args);
	}

	public void loadItems(Iterator iter, TaskListFeedback feedback, Object... args) {
		// Each unit takes seven tokens in the order assigned below, so a count of 3 uses 22 tokens
		// including the count itself.
		int count = Integer.valueOf((String) iter.next());
		OnSaleUnit unit;
		for (int i = 0; i < count; i++) {
			unit = new OnSaleUnit();
			unit.marketIndex = Long.valueOf((String) iter.next());
			unit.fromUid = (String) iter.next();
			unit.fromCity = (String) iter.next();
			unit.goodsType = Integer.valueOf((String) iter.next());
			unit.submitData = (String) iter.next();
			unit.amount = Long.valueOf((String) iter.next());
			unit.unitPrice = Float.valueOf((String) iter.next());
			unit.refCount = System.currentTimeMillis();
			feedback.addItem(unit);
		}
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		setErrorMessage(iter, (TaskListFeedback) feed, args);
	}

	public void setErrorMessage(Iterator iter, TaskListFeedback feedback, Object... args) {
		// The error path ignores the iterator and maps only the confirm code already on the
		// feedback.
		feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}
}
