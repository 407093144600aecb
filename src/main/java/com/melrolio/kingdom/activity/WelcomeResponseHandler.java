/*
 * Feedback handler for the welcome screen that moves on to CityActivity once a request succeeds.
 * Every success feedback is cast to CountdownFeedback and routed by message id. Id 25 opens the
 * city directly, 32 first writes the feedback's info to the login file, and any other id does
 * nothing. For 25 and 32, the welcome activity finishes after starting the city, so it does not
 * stay open behind it.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;

import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class WelcomeResponseHandler extends FeedbackMessageHandler {

    final WelcomeActivity activity;

    WelcomeResponseHandler(WelcomeActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
        super(buttonBinder, progressProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int msgId, BaseFeedback feedback) {
        // The cast throws ClassCastException if a success feedback is not a CountdownFeedback.
        this.handleResult(msgId, (CountdownFeedback) feedback);
    }

    public void handleResult(int msgId, CountdownFeedback feedback) {
        if (msgId == 25) {
            activity.startActivity(new Intent(this.activity.context, CityActivity.class));
            this.activity.finish();
        } else if (msgId == 32) {
            LoginUtil.writeLoginFile(this.activity.context, feedback.getInfo());
            this.activity.startActivity(new Intent(this.activity.context, CityActivity.class));
            this.activity.finish();
        }

    }
}
