/*
 * Parses a ranking list from the token stream into RankScoreItem entries on a RankListFeedback. On
 * error it stores the generic text for the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.rank.RankScoreItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.RankListFeedback;

import java.util.Iterator;

class RankResponseHandler implements ResultHandler {

  /**
   * The stream holds a count followed by four tokens per entry: numeric id, player name, numeric
   * rank and message. For example, a count of 3 reads 13 tokens. A non-numeric id, rank or count
   * throws NumberFormatException.
   */
  public void parseRanks(Iterator iter, RankListFeedback feedback, Object... args) {
    int size = Integer.valueOf((String) iter.next());
    for (int i = 0; i < size; i++) {
      int identity = Integer.valueOf((String) iter.next());
      String playerName = (String) iter.next();
      int playerRank = Integer.valueOf((String) iter.next());
      String msg = (String) iter.next();
      feedback.addRankEntry(new RankScoreItem(identity, playerName, playerRank, msg));
    }
  }

  /**
   * The cast requires a RankListFeedback, which RankService.fetchRanks supplies.
   */
  @Override
  public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
    parseRanks(iter, (RankListFeedback) feedback, args);
  }

  public void handleError(Iterator iter, RankListFeedback feedback, Object... args) {
    feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
  }

  @Override
  public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
    handleError(iter, (RankListFeedback) feedback, args);
  }

}
