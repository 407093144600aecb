/*
 * Requests the alliance list from AllianceApi. Any arguments are ignored, but the array passed in
 * must be a Void[] or the cast throws ClassCastException.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.AllianceApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class AllianceListTask extends ServerTask {
	public AllianceListTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}

	@Override
	protected Object doInBackground(Object... listObjects) {
		final Void[] nothing = (Void[]) listObjects;
		return fetchAllianceList(nothing);
	}

	protected BaseFeedback fetchAllianceList(Void[] nothing) {
		return AllianceApi.getAllianceList();
	}
}
