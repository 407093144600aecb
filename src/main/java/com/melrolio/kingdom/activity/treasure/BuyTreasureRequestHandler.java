/*
 * Handles buy-screen server feedback on top of FeedbackMessageHandler. Sub-code 532 copies the
 * static cachedTreasures into the list adapter, redraws the list and shows the first entry.
 * Sub-code 35 shows the feedback's message in a dialog whose button closes the screen.
 * handleMessage handles message 532 with no payload by only showing the first cached treasure, and
 * hands every other message to the base class.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Message;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

import java.util.ArrayList;

class BuyTreasureRequestHandler extends FeedbackMessageHandler {

    final BuyTreasureActivity buyActivity;

    BuyTreasureRequestHandler(BuyTreasureActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        buyActivity = activity;
    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {
        switch (subCode) {
            case 532:
                // The adapter gets its own copy of the list, so later changes to cachedTreasures
                // reach it only on the next 532.
                buyActivity.adapter.setItems(new ArrayList(BuyTreasureActivity.cachedTreasures));
                buyActivity.adapter.notifyDataSetChanged();
                // get(0) needs at least one cached treasure; an empty list throws here.
                buyActivity.showTreasure((Cabinet) BuyTreasureActivity.cachedTreasures.get(0));
                break;

            case 35:
                buyActivity.showResultDialog(feedback.errorMsg, new CloseBuyDialogListener(this));
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 532:
                if (msg.obj == null) {
                    buyActivity.showTreasure((Cabinet) BuyTreasureActivity.cachedTreasures.get(0));
                    return;
                }
                // a message carrying data is handled by the base handler

            default:
                super.handleMessage(msg);
        }
    }
}
