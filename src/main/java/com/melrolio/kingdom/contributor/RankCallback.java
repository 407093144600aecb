/*
 * Reads a single rank number from the reply into the shared GameApi progress object on success,
 * and on error fills the feedback message from errorText; both paths cast the feedback to
 * BasicFeedback, so it must be dispatched with that type.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.GameApi.gameContext;
import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.BasicFeedback;

import java.util.Iterator;

class RankCallback implements ResultHandler {

	/**
	 * The feedback and extra arguments are unused; only the first token matters, and a non-numeric
	 * one throws NumberFormatException before setStep is reached.
	 */
	public void applyRank(Iterator iterator, BasicFeedback feedBack, Object... objects) {
		int rank = Integer.valueOf((String) iterator.next());
		gameContext.setStep(rank);
	}

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		applyRank(iterator, (BasicFeedback) feedback, objects);
	}

	public void fillRankMessage(Iterator iterator, BasicFeedback feedBack, Object... objects) {
		feedBack.errorMsg = errorText(feedBack.confirm);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		fillRankMessage(iterator, (BasicFeedback) feedback, objects);
	}
}
