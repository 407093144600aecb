/*
 * For sub-code 80, gives the treasure grid the cities' current treasureIds and invalidates it so
 * every cell binds again. Other sub-codes do nothing.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TreasureResponseHandler extends FeedbackMessageHandler {
    final TreasureActivity treasureActivity;

    TreasureResponseHandler(TreasureActivity activity,
                            DialogButtonBinder binder,
                            ProgressBarProvider provider) {
        super(binder, provider);
        treasureActivity = activity;
    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {
        switch (subCode) {
            case 80:
                // The array is passed by reference. Once it is set the grid always reports 30
                // cells, so the array must hold at least 30 ids.
                treasureActivity.gridAdapter.setItemIds(ContributorManager.getCities().treasureIds);
                // The ids come from the cities' treasureIds. Invalidating makes every grid cell
                // bind again.
                treasureActivity.gridAdapter.notifyDataSetInvalidated();
                break;

            default:
                break;
        }
    }
}
