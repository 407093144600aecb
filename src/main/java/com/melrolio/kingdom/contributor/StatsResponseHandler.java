/*
 * On success, reads four integers in order from the token stream and stores them on the shared
 * hero record. On error, it sets the generic message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class StatsResponseHandler implements ResultHandler {

  @Override
  public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
    // Tokens are read as prestige, alliance, title and achievement rank. A missing or non-numeric
    // token throws.
    ContributorManager.getHeroes().prestigeRank = Integer.valueOf((String) iter.next());
    ContributorManager.getHeroes().allianceRank = Integer.valueOf((String) iter.next());
    ContributorManager.getHeroes().titleRank = Integer.valueOf((String) iter.next());
    ContributorManager.getHeroes().achievementRank = Integer.valueOf((String) iter.next());
  }

  @Override
  public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
    feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
  }

}
