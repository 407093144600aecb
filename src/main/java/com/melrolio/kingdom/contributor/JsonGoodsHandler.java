/*
 * Fills the feedback's items with id/count pairs parsed by ContributorApi.parseJsonList. The
 * interface methods forward to typed overloads that need an ObjectListFeedback.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.PositionUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ObjectListFeedback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class JsonGoodsHandler implements ResultHandler {

	public void onSuccess(Iterator it, ObjectListFeedback result, Object... params) {
		if (!it.hasNext())
			return;
		result.items.clear();
        List<Map> mapList = ContributorApi.parseJsonList((String)it.next());
        for(int i= 0; i < mapList.size(); i++){
        	PositionUnit pos = new PositionUnit();
        	Map m = mapList.get(i);
        	// toString followed by Integer.valueOf accepts the id as a JSON number or a numeric
        	// string; for example, [{"id":3,"count":5}] yields x 3 and y 5.
        	pos.x = Integer.valueOf(m.get("id").toString());
        	pos.y = Integer.valueOf(m.get("count").toString());
        	result.items.add(pos);
        }
	}

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		onSuccess(it, (ObjectListFeedback) result, params);
	}

	public void onError(Iterator it, ObjectListFeedback result, Object... params) {
		result.errorMsg = RequestHelper.errorText(result.confirm);
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		onError(it, (ObjectListFeedback) result, params);
	}

}
