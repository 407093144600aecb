/*
 * Sends rank-related requests and pairs each with the handler that parses its reply.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.RankListFeedback;

import java.util.Iterator;

public class RankService {

  private static ResultHandler statsHandler = new StatsResponseHandler();
  private static ResultHandler rankHandler = new RankResponseHandler();

  /**
   * Note that end is placed before start in the report's argument list. The parsed entries end up
   * in the returned feedback.
   */
  public static RankListFeedback fetchRanks(int start, int end) {
    Iterator results = RequestHelper.post(RequestHelper.buildReport(962, LoginUtil.getPassportId(), end, start));
    RankListFeedback feedback = new RankListFeedback();
    RequestHelper.dispatch(feedback, results, rankHandler);
    return feedback;
  }

  /**
   * The returned feedback carries only the error text. On success StatsResponseHandler writes the
   * four rank values into ContributorManager.getHeroes() instead.
   */
  public static BaseFeedback fetchStats() {
    Iterator results = RequestHelper.post(RequestHelper.buildReport(963, LoginUtil.getPassportId()));
    BaseFeedback feedback = new BaseFeedback();
    RequestHelper.dispatch(feedback, results, statsHandler);
    return feedback;
  }

}
