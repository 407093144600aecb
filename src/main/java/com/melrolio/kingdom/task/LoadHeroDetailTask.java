/*
 * Fetches a RankListFeedback from RankService.fetchRanks, using two integer arguments given to
 * execute.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.RankService;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.RankListFeedback;

public class LoadHeroDetailTask extends ServerTask {

	public LoadHeroDetailTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected RankListFeedback loadHeroDetail(Integer... ids) {
		// Both ids are unboxed, so execute needs at least two non-null Integers, and a shorter
		// array or a null element throws.
		return RankService.fetchRanks(ids[0].intValue(), ids[1].intValue());
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadHeroDetail((Integer[]) params);
	}
}
