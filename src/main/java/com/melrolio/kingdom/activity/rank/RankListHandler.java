/*
 * Applies a loaded ranking page to its RankListActivity, working out the new paging state from the
 * page number and the row count.
 */
package com.melrolio.kingdom.activity.rank;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.RankListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

import java.util.ArrayList;

class RankListHandler extends FeedbackMessageHandler {

    final RankListActivity activity;

    RankListHandler(RankListActivity activity, DialogButtonBinder d, ProgressBarProvider p) {
        super(d, p);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int type, BaseFeedback message) {
        // Only type 55, the ranking load, is handled; other types are ignored here.
        switch (type) {
        case 55:
            // The request has succeeded, so the requested page becomes the current one.
            activity.currentPage = activity.queryPage;
            ArrayList items = ((RankListFeedback) message).getItems();

            if (activity.currentPage == 0) {
                // 25 rows fill a page. Page 0 with 25 rows gives AT_FIRST and with 7 rows gives
                // ONE_PAGE; page 3 with 7 rows gives AT_LAST.
                if (items.size() < 25) {
                    activity.mPageStatus = PageStatus.ONE_PAGE;
                } else {
                    activity.mPageStatus = PageStatus.AT_FIRST;
                }

            } else {
                // A later page with fewer than 25 rows is the last one.
                activity.mPageStatus = items.size() < 25 ? PageStatus.AT_LAST : PageStatus.NORMAL;
            }

            activity.mListAdapter.setItems(items);
            activity.mListAdapter.notifyDataSetChanged();

            activity.updatePageButtons(activity.mPageStatus);
            break;

        }
    }

}
