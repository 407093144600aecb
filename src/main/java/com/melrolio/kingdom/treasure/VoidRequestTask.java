/*
 * Requests the item list without arguments and returns the feedback.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.ListReplaceFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class VoidRequestTask extends ServerTask {

	public VoidRequestTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected ListReplaceFeedback buildVoidRequest(Void... args) {	
		return CabinetTypeNames.requestItemList();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are ignored, yet the array must be a Void[], since an Object[] fails this
		// cast.
		return buildVoidRequest((Void[])params);
	}

}
