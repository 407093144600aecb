/*
 * Sends a command that takes no arguments and returns the feedback.
 */
package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class VoidCommandTask extends ServerTask {

	public VoidCommandTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected BaseFeedback buildVoidCommand(Void... args) {	
		return CabinetTypeNames.sendCommand();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are not used, but the cast still requires the array to be a Void[] at
		// runtime.
		return buildVoidCommand((Void[])params);
	}

}
