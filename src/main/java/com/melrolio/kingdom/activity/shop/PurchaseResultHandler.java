/*
 * Handles the game server's reply to a reported purchase, message what 85, by first hiding the
 * progress bar. A TextFeedback with confirm 0 has its text used as the order id for
 * clearPurchaseRecord, followed by a success alert whose action, PurchaseSuccessClickListener,
 * refreshes and closes the screen. A nonzero confirm shows errorMsg, and a null reply shows the
 * generic failure string.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TextFeedback;

class PurchaseResultHandler extends FeedbackHandler {
    
    /**
     * Package-private so PurchaseSuccessClickListener can finish the activity through it.
     */
    final ProductionInfoActivity activity;
    
    PurchaseResultHandler(ProductionInfoActivity productionInfoActivity) {
        activity = productionInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 85:
            activity.getProgressBar().hide();
            TextFeedback feedback = (TextFeedback) msg.obj;
            if (feedback != null && feedback.confirm == 0) {
                ProductionInfoActivity.clearPurchaseRecord(activity, feedback.text);
                activity.showAlertWithAction(activity.getString(R.string.shop_activity_shop_successful),
                    new PurchaseSuccessClickListener(this));
            } else {
                activity.showAlert(feedback != null ? feedback.errorMsg
                        : activity.getString(R.string.feedback_message_failed));
            }
            break;
        }
    }
}
