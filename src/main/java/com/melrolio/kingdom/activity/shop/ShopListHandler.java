/*
 * Handles the shop list reply for ShopListActivty, message what 36: it hides the progress bar,
 * then loads the items of a PlainItemFeedback with confirm 0 into the adapter and refreshes the
 * list. Any other confirm shows errorMsg, and a null reply shows a generic failure string.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.PlainItemFeedback;

class ShopListHandler extends FeedbackHandler {
    
    final ShopListActivty activity;

    ShopListHandler(ShopListActivty shopListActivity) {
        activity = shopListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 36:
            activity.getProgressBar().hide();
            PlainItemFeedback itemFeedback = (PlainItemFeedback) msg.obj;
            if (itemFeedback != null) {
                if (itemFeedback.confirm == 0) {
                    activity.adapter.setItems(itemFeedback.items);
                    activity.adapter.notifyDataSetChanged();
                    // Leaves only the switch, so super.handleMessage still runs after the list is
                    // filled.
                    break;
                } else {
                    activity.showAlert(itemFeedback.errorMsg);
                }
            } else {
                activity.showAlert(activity.getString(R.string.feedback_message_failed));
            }
            break;
        }
        super.handleMessage(msg);
    }
}
