/*
 * Decodes the player's current activity into result.data. A first token of 0 ends parsing;
 * otherwise a task-type token decides how many more tokens follow and which fields they fill.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.DataHolderFeedback;

import java.util.Iterator;

class PlayerStatusHandler implements ResultHandler {

	public void onSuccess(Iterator it, DataHolderFeedback result, Object... params) {
		int flag = Integer.valueOf((String) it.next());
		if(flag != 0){
			int taskType = Integer.valueOf((String) it.next());
			// Type 1 reads one token, type 2 reads two, type 3 reads five and type 100 reads one
			// kept as a string. For example, tokens 1, 3, 12, 40, 55, 1000, 2000 set taskId 12,
			// toX 40, toY 55, startTime 1000 and endTime 2000. Other types leave taskType
			// unchanged.
			if(taskType == 1){
				result.data.battleId = Integer.valueOf((String) it.next());
				result.data.taskType = 1;
			}else if(taskType == 2){
				result.data.expPos = Integer.valueOf((String) it.next());
				result.data.expEndTime = Integer.valueOf((String) it.next());
				result.data.taskType = 2;
			}else if(taskType == 3){
				result.data.taskId = Integer.valueOf((String) it.next());
				result.data.toX = Integer.valueOf((String) it.next());
				result.data.toY = Integer.valueOf((String) it.next());
				result.data.startTime = Integer.valueOf((String) it.next());
				result.data.endTime = Integer.valueOf((String) it.next());
				result.data.taskType = 3;
			}else if(taskType == 100){
				result.data.taskType = 100;
				result.data.reportId = (String) it.next();
			}
		}
	}

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		// The cast requires a DataHolderFeedback; any other feedback type throws
		// ClassCastException.
		onSuccess(it, (DataHolderFeedback) result, params);
	}

	public void onError(Iterator it, DataHolderFeedback result, Object... params) {
		result.errorMsg = RequestHelper.errorText(result.confirm);
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		onError(it, (DataHolderFeedback) result, params);
	}

}
