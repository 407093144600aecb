/*
 * Synchronises the items without arguments and returns the feedback.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class VoidSyncTask extends ServerTask {

	public VoidSyncTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildVoidSync(Void... args) {	
		return CabinetTypeNames.syncItems();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are unused, but the array must still be a Void[] at runtime.
		return buildVoidSync((Void[])params);
	}

}
