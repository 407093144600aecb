/*
 * Handles network results for the goods list screen by reason code. When code 54 succeeds, the
 * requested page becomes current, the paging mode is set from the item count, the items go into
 * the adapter and the page buttons are updated; when it fails, the refresh flag is cleared. When
 * code 128 succeeds, resources or other holdings are refreshed by buy type and the feedback
 * message is shown with a button that reloads the page.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class GoodsNetHandler extends FeedbackMessageHandler {
    final MarketGoodsList goodsList;

    GoodsNetHandler(MarketGoodsList goodsList, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        this.goodsList = goodsList;
    }

    @Override
    public void onFailedNoop(int reason) {
        // Only code 54 is acted on; other failure codes do nothing here.
        switch (reason) {
            case 54:
                goodsList.needsRefresh = false;
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccessNoop(int reason, BaseFeedback feedback) {

        switch (reason) {
            case 54:
                // currentPage moves only here, so a failed page request leaves the previous page
                // current while requestedPage keeps the new value.
                goodsList.currentPage = goodsList.requestedPage; //成功后才是当前页
                TaskListFeedback tsFeedback = (TaskListFeedback) feedback;
                // A first page with fewer than 25 items becomes ONE_PAGE, e.g. 24 items; 25 or
                // more gives AT_FIRST. A later page with fewer than 25 items is AT_LAST, else NORMAL.
                if (goodsList.currentPage == 0) {
                    // Update PageButton
                    if (tsFeedback.getItems().size() < 25) {
                        goodsList.pageState = PageMode.ONE_PAGE;
                    } else {
                        goodsList.pageState = PageMode.AT_FIRST;
                    }
                } else if (tsFeedback.getItems().size() < 25) {
                    goodsList.pageState = PageMode.AT_LAST;
                } else {
                    goodsList.pageState = PageMode.NORMAL;
                }
                // The adapter receives the feedback's list as is, and notifyDataSetChanged makes
                // the list view redraw from it.
                goodsList.goodsAdapter.setItems(tsFeedback.getItems());
                goodsList.goodsAdapter.notifyDataSetChanged();
                // Update PageButton
                goodsList.updatePageButtons(goodsList.pageState);
                break;

            case 128:
                KingdomLog.info("city buy success.");
                if (CabinetTypeNames.isResource(goodsList.buyType)) {
                    ContributorManager.refreshSafe(1);
                } else {
                    ContributorManager.refreshSafe(32);
                }
                // The dialog's button is a BuyClickListener, which reloads the current page of
                // goods after the purchase.
                goodsList.showError(feedback.errorMsg, new BuyClickListener(this));
                break;

            default:
                break;
        }

    }

}
