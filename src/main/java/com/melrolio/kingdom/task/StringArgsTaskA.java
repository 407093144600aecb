/*
 * Requests alliance info with two strings. The first is passed as is and the second is parsed with
 * Integer.valueOf, which throws NumberFormatException for text such as 12a.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.AllianceApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class StringArgsTaskA extends ServerTask {
	public StringArgsTaskA(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... integers) {
		final String[] ints = (String[]) integers;
		return requestAllianceInfo(ints);
	}
	protected BaseFeedback requestAllianceInfo(String[] integers) {
		return AllianceApi.getAllianceInfo(integers[0],Integer.valueOf(integers[1]));
	}
}
