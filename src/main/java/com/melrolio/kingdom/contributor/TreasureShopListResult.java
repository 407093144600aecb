/*
 * Refills BuyTreasureActivity.cachedTreasures with five fixed cabinets, ids 1001 to 1005. After
 * them comes one cabinet per object of a JSON array read from the first token, with its coin price
 * stored in extra. No feedback field is set on success.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Cabinet;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class TreasureShopListResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		try {
			Cabinet cabinet;
			ArrayList<Cabinet> cachedTreasures = BuyTreasureActivity.cachedTreasures;
			// Parsed before the clear, so malformed JSON leaves the previous list as it was, while
			// a failure inside the loop leaves it partly filled.
			JSONArray items = new JSONArray((String) iter.next());
			int count = items.length();
			cachedTreasures.clear();

			cachedTreasures.add(CabinetTypeNames.getCabinet(1001));
			cachedTreasures.add(CabinetTypeNames.getCabinet(1002));
			cachedTreasures.add(CabinetTypeNames.getCabinet(1003));
			cachedTreasures.add(CabinetTypeNames.getCabinet(1004));
			cachedTreasures.add(CabinetTypeNames.getCabinet(1005));

			// An array of two objects gives seven entries in all.
			for (int i = 0; i < count; i++) {
				JSONObject jb = items.getJSONObject(i);
				int id = jb.getInt("id");
				int origin_price = jb.getInt("coin");
				cabinet = CabinetTypeNames.getCabinet(id);
				cabinet.extra = origin_price;
				cachedTreasures.add(cabinet);
			}
		} catch (Exception e) {
			// JSON errors are rethrown wrapped in an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		feed.errorMsg = RequestHelper.errorText(feed.confirm);
	}
}
