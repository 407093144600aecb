/*
 * Submits a record through LetterApi from a Boolean flag followed by three strings, in that order.
 * Each argument is cast on its own, so a mismatched type throws ClassCastException.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class SubmitRecordTask extends ServerTask {
	public SubmitRecordTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return submitRecord(params);
	}
	protected BaseFeedback submitRecord(Object... strings) {
		return LetterApi.submitRecord(
				(Boolean) strings[0],
				(String) strings[1],
				(String) strings[2],
				(String) strings[3]);
	}
}
