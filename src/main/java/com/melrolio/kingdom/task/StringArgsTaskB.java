/*
 * Fetches alliance info from two string arguments. The second string is turned into an Integer
 * with Integer.valueOf, so a non-numeric value fails with NumberFormatException.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.AllianceApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class StringArgsTaskB extends ServerTask {
	public StringArgsTaskB(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	    }
	@Override
protected Object doInBackground(Object... integers) {
	final String[] ints = (String[]) integers;
	return requestAllianceInfo( ints);
}
	protected BaseFeedback requestAllianceInfo(String[] integers) {
		return AllianceApi.getAllianceInfo(integers[0],Integer.valueOf(integers[1]));
	}
}
