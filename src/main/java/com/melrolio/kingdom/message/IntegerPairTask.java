/*
 * Asks MapDataRequests for a map block built from the task's first two Integer params and the
 * fixed argument 49, and returns the resulting feedback.
 */
package com.melrolio.kingdom.message;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.SizedListFeedback;
import com.melrolio.kingdom.contributor.MapDataRequests;

import java.util.ArrayList;

public class IntegerPairTask extends ServerTask {
	
	private ArrayList pendingItems = null;
	
	public IntegerPairTask(FeedbackHandler callback, int taskType) {
		super(callback, taskType);
	}
	
	protected SizedListFeedback buildIntegerMessage(Integer... integers) {	
		return MapDataRequests.requestMapBlock(integers[0].intValue(), integers[1].intValue(), 49);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params array itself must be an Integer[], for example new Integer[]{x, y}. An
		// Object[] holding Integers throws ClassCastException, and fewer than two elements throws
		// ArrayIndexOutOfBoundsException.
		return buildIntegerMessage((Integer[]) params);
	}

}
