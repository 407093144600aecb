/*
 * Routes details-screen action results to a result dialog whose button finishes the screen with
 * RESULT_OK. Sub-code 113 only shows the dialog. Sub-code 116, the code SellToNpcClickListener
 * sends, first calls refreshSafe with code 3. Sub-code 144 makes that call only when the
 * feedback's payload is the Integer 1.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TreasureUseResponseHandler extends FeedbackMessageHandler {

    final TreausureDetailsActivity detailsActivity;

    TreasureUseResponseHandler(TreausureDetailsActivity activity,
                               DialogButtonBinder binder,
                               ProgressBarProvider provider) {
        super(binder, provider);

        detailsActivity = activity;

    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {

        switch (subCode) {

            case 113:
                detailsActivity.showResultDialog(feedback.errorMsg,new EquipResultCloseListener(this));
                break;

            case 116:
                ContributorManager.refreshSafe(3);
                detailsActivity.showResultDialog(feedback.errorMsg, new SellToNpcResultCloseListener(this));
                break;

            case 144:
                // The payload is cast and unboxed, so a null or non-Integer payload throws instead
                // of skipping the refresh.
                if ((Integer) feedback.payload == 1) {
                    ContributorManager.refreshSafe(3);
                }
                detailsActivity.showResultDialog(feedback.errorMsg,new ChestUpgradeResultCloseListener(this));
                break;

            default:
                break;

        }
    }




}
