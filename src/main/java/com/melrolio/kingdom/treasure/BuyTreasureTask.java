/*
 * Buys a treasure using two Integer params, a type and an amount, and logs both before sending the
 * request.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.log.KingdomLog;

public class BuyTreasureTask extends ServerTask {

	public BuyTreasureTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildBuyTreasure(Integer ... args) {	
		// Logs type and amount first, so the values that were attempted show in the log even if
		// the request fails.
		KingdomLog.info("BuyTreasureTask", String.format("type: %1$d,amount:%2$d", args[0], args[1]));
		return CabinetTypeNames.buyTreasure(args[0].intValue(), args[1].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params must be an Integer[] of at least two elements.
		return buildBuyTreasure((Integer[])params);
	}

}
