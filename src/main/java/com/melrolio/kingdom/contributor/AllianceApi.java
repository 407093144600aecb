/*
 * Fetches the alliance list and one alliance's details. Each method builds a report from a request
 * code and the current passport id, posts it through RequestHelper, and lets
 * RequestHelper.dispatch fill a new feedback object through the matching handler before returning
 * it.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ListDataFeedback;

import java.util.Iterator;

public class AllianceApi {
	/**
	 * Handlers are static, so one instance of each serves every call.
	 */
	private static ResultHandler listHandler = new ResourceListCallback();
	private static ResultHandler detailHandler = new HarvestCallbackHandler();

	public AllianceApi() {
	}

	public static ListDataFeedback getAllianceList() {
		Iterator<String> iter = RequestHelper.post(RequestHelper
				.buildReport(212, LoginUtil.getPassportId(), "1.3"));

		ListDataFeedback feedback = new ListDataFeedback();

		RequestHelper.dispatch(feedback, iter, listHandler);
		return feedback;
	}

	public static BaseFeedback getAllianceInfo(String name, int allianceId) {
		Iterator<String> iter = RequestHelper
				.post(RequestHelper.buildReport(220, LoginUtil.getPassportId(),
						name, allianceId));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iter, detailHandler);

		return feedback;
	}

}
