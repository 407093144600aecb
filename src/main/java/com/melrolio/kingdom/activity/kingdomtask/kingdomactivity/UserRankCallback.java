/*
 * Receives rank page replies for the user rank screen. Each successful reply is cast to
 * GoodsListFeedback. For request code 1 it hides the progress bar, stores the items as rankList,
 * takes the page number from the first item's kind and asks the screen to refresh. Other codes are
 * ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import com.melrolio.kingdom.battle.LayoutSpec;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.GoodsListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class UserRankCallback extends FeedbackMessageHandler {

    final KingdomActivityUserRankActivity activity;

    UserRankCallback(KingdomActivityUserRankActivity activity,
                     DialogButtonBinder handler, ProgressBarProvider provider) {
        super(handler, provider);
        this.activity = activity;
    }

    public void handleGoodsList(int requestCode, GoodsListFeedback feedback) {
        switch (requestCode) {
            case 1:
                activity.getProgressBar().hide();
                activity.rankList = feedback.items;
                // currentPage is taken from the reply rather than from requestPage, so paging
                // follows the page the reply reports. Item 0 is read here, before refreshRank
                // runs.
                activity.currentPage = ((LayoutSpec) activity.rankList.get(0)).kind;

                activity.refreshRank();
                break;
        }
    }

    @Override
    public void onSuccessNoop(int requestCode, BaseFeedback feedback) {
        handleGoodsList(requestCode, (GoodsListFeedback) feedback);
    }

}
