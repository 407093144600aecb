/*
 * Rebuilds the shared CabinetTypeNames.onSaleUnits list from the response and then marks it
 * loaded. Nothing is written to the feedback on success.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TreasureListUpdateResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		int count = Integer.valueOf((String) iter.next());
		OnSaleUnit unit;
		// The clear and the refill both happen under the list's own lock, so code that
		// synchronizes on it never sees a half-built list.
		synchronized (CabinetTypeNames.onSaleUnits) {
			CabinetTypeNames.onSaleUnits.clear();
			for (int i = 0; i < count; i++) {
				unit = new OnSaleUnit();
				unit.marketIndex = Long.valueOf((String) iter.next());
				// Six tokens make up each unit, in a different order from the count-prefixed item
				// list parsers.
				unit.goodsType = Integer.valueOf((String) iter.next());
				// this field is not used
				iter.next();
				unit.amount = Long.valueOf((String) iter.next());
				unit.unitPrice = Float.valueOf((String) iter.next());
				unit.submitData = (String) iter.next();
				unit.fromUid = null;
				unit.fromCity = null;
				unit.refCount = System.currentTimeMillis();
				CabinetTypeNames.onSaleUnits.add(unit);
			}
		}
		// Reached only after every unit has parsed, since a parse failure throws before this line.
		CabinetTypeNames.onSaleLoaded = true;
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
