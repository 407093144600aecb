/*
 * Requests a fight plan from FightApi using values stored through the setters rather than the
 * execute arguments, which are ignored.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.FightApi;
import com.melrolio.kingdom.contributor.feedback.ContentFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class FightPlanTask extends ServerTask {
	/**
	 * Kept apart from the constructor's type, which goes only to the superclass; this field stays
	 * 0 unless setType is called.
	 */
	private int type;
	private String name;
	private int param1;
	private int param2;
	private int param3;
	private int param4;
	public FightPlanTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... args) {
		return requestFightPlan(args);
	}

	protected ContentFeedback requestFightPlan(Object... args) {
		// Fields left unset reach FightApi as 0 or null, so set them all before the task runs.
		return FightApi.requestFightPlan(type, name, param1, param2, param3, param4);
		
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParam1(int param1) {
		this.param1 = param1;
	}
	public void setParam2(int param2) {
		this.param2 = param2;
	}
	public void setParam3(int param3) {
		this.param3 = param3;
	}
	public void setParam4(int param4) {
		this.param4 = param4;
	}
}
