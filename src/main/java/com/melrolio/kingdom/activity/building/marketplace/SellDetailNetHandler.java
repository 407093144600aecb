/*
 * Handles the network result of a sell request on the sell detail screen. When code 82 succeeds,
 * it refreshes resources or other holdings by the type of the static sellItem and starts a
 * VoidSyncTask with code 129 to reload own sales. It then shows the feedback message with a button
 * that closes the screen and broadcasts refreshes for both lists.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.treasure.VoidSyncTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class SellDetailNetHandler extends FeedbackMessageHandler {
    final MarketSellDetailActivity activity;

    SellDetailNetHandler(MarketSellDetailActivity activity, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int reason, BaseFeedback feedback) {
        switch (reason) {
            case 82:
                // The type is read from the static MarketSellDetailActivity.sellItem, which must
                // still be set when this result arrives.
                if (CabinetTypeNames.isResource(MarketSellDetailActivity.sellItem.type)) {
                    ContributorManager.refreshSafe(1);
                } else {
                    ContributorManager.refreshSafe(32);
                }
                new VoidSyncTask(null, 129).execute();
                activity.showError(feedback.errorMsg, new SellDoneClickListener(this));
                break;

            default:
                break;
        }
    }

}
