/*
 * Handles details-screen feedback for sub-code 531, the code the info and refresh click listeners
 * pass to their tasks. It hides the progress bar, logs each returned PositionUnit and calls
 * ContributorManager.refreshSafe with code 33. It then opens a GiftResultDialog listing the items,
 * whose close button finishes the details screen. Other sub-codes do nothing.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.battle.PositionUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.ObjectListFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TreasureDetailsResponseHandler extends FeedbackMessageHandler {
    final TreausureDetailsActivity detailsActivity;

    TreasureDetailsResponseHandler(TreausureDetailsActivity activity,
                                   DialogButtonBinder binder,
                                   ProgressBarProvider provider) {
        super(binder, provider);

        detailsActivity = activity;
    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {
        // The cast assumes every successful feedback reaching this handler is an
        // ObjectListFeedback; any other type throws ClassCastException.
        onDetailsResult(subCode, (ObjectListFeedback)feedback);
    }

    public void onDetailsResult(int subCode, ObjectListFeedback feedback) {
        switch (subCode) {
            case 531:
                detailsActivity.getProgressBar().dismiss();
                for (int i = 0; i < feedback.items.size(); i++) {
                    KingdomLog.debug("applei..." + i + " id " + ((PositionUnit) feedback.items.get(i)).x + " count:" + ((PositionUnit) feedback.items.get(i)).y);
                }

                ContributorManager.refreshSafe(33);

                // All of feedback.items is passed on, but GiftResultDialog shows at most 16 of
                // them.
                final GiftResultDialog giftResultDialog = new GiftResultDialog(detailsActivity, feedback.items, new DetailsCloseClickListener(this));
                giftResultDialog.show();
                break;
        }
    }


}
