/*
 * Handles the reply to a shop purchase, message 85. It dismisses the loading dialog first. On
 * confirm 0 it clears the log entry named by the feedback's text and shows a success alert whose
 * action is ShopSuccessClickListener. Any other confirm shows the feedback's errorMsg, and a null
 * reply shows a generic failure message.
 */
package com.melrolio.kingdom.activity;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TextFeedback;

class ShopPurchaseHandler extends FeedbackHandler {

    final CityActivity activity;

    ShopPurchaseHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 85:
                activity.getLoadingDialog().dismiss();
                TextFeedback feedback = (TextFeedback) msg.obj;
                if (feedback != null) {
                    // confirm 0 means success; only then is the log entry named by
                    // feedback.text cleared.
                    if (feedback.confirm == 0) {
                        activity.clearPurchaseLog(feedback.text);
                        activity.showAlertWithAction(activity.getString(R.string.shop_activity_shop_successful), new ShopSuccessClickListener(this));
                    } else {
                        activity.showAlert(feedback.errorMsg);
                    }
                } else {
                    activity.showAlert(activity.getString(R.string.feedback_message_failed));
                }
            // Case 85 has no break, so its message also reaches super.handleMessage, as every
            // other code does.
            default:
                super.handleMessage(msg);
        }
    }
}
