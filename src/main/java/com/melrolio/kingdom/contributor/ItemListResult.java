/*
 * Parses a count-prefixed list of sale units from a flat token stream into a TaskListFeedback.
 * onSuccess and onError only cast the feedback and pass it to the public helpers, so a feedback of
 * another type fails with ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;

import java.util.Iterator;

class ItemListResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		loadItems(iter, (TaskListFeedback) feed, args);
	}

	public void loadItems(Iterator iter, TaskListFeedback feedback, Object... args) {
		// The layout is a count followed by seven tokens per unit, so a count of 2 uses 15 tokens
		// in all. A count of 0 or less adds nothing, and too few tokens make iter.next throw.
		int count = Integer.valueOf((String) iter.next());
		OnSaleUnit unit;
		for (int i = 0; i < count; i++) {
			unit = new OnSaleUnit();
			unit.marketIndex = Integer.valueOf((String) iter.next());
			unit.fromUid = (String) iter.next();
			unit.fromCity = (String) iter.next();
			unit.goodsType = Integer.valueOf((String) iter.next());
			unit.submitData = (String) iter.next();
			unit.amount = Integer.valueOf((String) iter.next());
			unit.unitPrice = Float.valueOf((String) iter.next());
			// Set to the local time of parsing rather than a value from the response.
			unit.refCount = System.currentTimeMillis();
			feedback.addItem(unit);
		}
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		setErrorMessage(iter, (TaskListFeedback) feed, args);
	}

	public void setErrorMessage(Iterator iter, TaskListFeedback feedback, Object... args) {
		feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}
}
