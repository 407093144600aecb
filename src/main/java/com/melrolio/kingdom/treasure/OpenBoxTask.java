package com.melrolio.kingdom.treasure;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.ContributorApi;

public class OpenBoxTask extends ServerTask {

	public OpenBoxTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	/**
	 * Only the first integer, the box's treasure id, is sent.
	 */
	protected BaseFeedback buildOpenBox(Integer... args) {
		return ContributorApi.openBox(args[0].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		return buildOpenBox((Integer[])params);
	}

}
