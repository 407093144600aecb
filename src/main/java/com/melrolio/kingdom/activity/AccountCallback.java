package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * AccountActivity's reply handler: a successful PvP device login (25) tells the welcome screen,
 * with result 1, that the player is logged in.
 */
class AccountCallback extends FeedbackMessageHandler {

    final AccountActivity activity;

    AccountCallback(AccountActivity activity, DialogButtonBinder buttonBinder,
            ProgressBarProvider progressProvider) {
        super(buttonBinder, progressProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int msgId, BaseFeedback feedback) {
        if (msgId == 25) {
            activity.setResult(1);
            activity.finish();
        }
    }
}
