/*
 * Handles network results for the own-sales list. Code 129 reloads the adapter from the shared
 * CabinetTypeNames.onSaleUnits list and clears the refresh flag. Code 130 shows the feedback
 * message with a button that requests the list again.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MyListNetHandler extends FeedbackMessageHandler {

    final MarketMyList myList;

    MyListNetHandler(MarketMyList myList, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        this.myList = myList;
    }

    @Override
    public void onSuccessNoop(int reason, BaseFeedback feedback) {

        switch (reason) {
            case 129:
                // The adapter keeps a reference to this static list, so later changes to it appear
                // after the next notifyDataSetChanged.
                myList.salesAdapter.setItems(CabinetTypeNames.onSaleUnits);
                myList.salesAdapter.notifyDataSetChanged();
                myList.needsRefresh = false;
                break;

            case 130:
                myList.showError(feedback.errorMsg, new CancelSellClickListener(this));
                break;

            default:
                break;
        }

    }

}
