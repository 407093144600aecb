/*
 * Calls FightApi.requestFightData with the city id, name and slot held on the task and returns its
 * ContentFeedback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.FightApi;
import com.melrolio.kingdom.contributor.feedback.ContentFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class QueryTask extends ServerTask {

	private String name;

	private int slot;

	private int cityId;

	public QueryTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	/**
	 * The setters must run before execute, because unset fields stay 0 or null. Params are
	 * ignored.
	 */
	protected ContentFeedback queryData(Object... unused) {
		return FightApi.requestFightData(cityId, name, slot);
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	@Override
	protected Object doInBackground(Object... params) {

		return queryData(params);
	}
}
