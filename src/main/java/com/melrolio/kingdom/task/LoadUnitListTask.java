/*
 * Passes one integer to LetterApi.fetchItems in the background and returns the feedback for
 * ServerTask to deliver.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LoadUnitListTask extends ServerTask {

	public LoadUnitListTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadUnitList(Integer... category) {
		// Needs execute with at least one non-null Integer, and only the first is read.
		return LetterApi.fetchItems(category[0].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadUnitList((Integer[]) params);
	}
}
