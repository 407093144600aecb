/*
 * Adds slot bookkeeping to ServerTask: a subclass records a task id while running, and a delivered
 * result whose confirm is 0 consumes that id's slot.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

/**
 * Task which has taskId.
 */
public abstract class CountedTask extends ServerTask {
	/**
	 * -1 means no id was set, which skips the slot step. The field is volatile so the id written
	 * while running is visible at delivery.
	 */
	private volatile int taskId = -1;
	public CountedTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	protected final void setTaskId(int id) {
		taskId = id;
	}
	@Override
	protected void deliverResult(BaseFeedback result) {
		// result must be non-null; its confirm field is read before anything else.
		if(result.confirm == 0 && taskId != -1) {
			ContributorManager.getCities().consumeSlot(taskId);
		}
		super.deliverResult(result);
	}
}
