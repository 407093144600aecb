/*
 * Handles the login reply for AccountSetupBasics on message what 24: it hides the progress bar,
 * and a CountdownFeedback with confirm 0 has its info written by LoginUtil.writeLoginFile before
 * the screen returns result 1 and finishes. Any other confirm shows errorMsg, and a null reply
 * shows the generic failure text.
 */
package com.melrolio.kingdom.activity.setup;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

class BasicsHandler extends FeedbackHandler {

    final AccountSetupBasics basics;

    BasicsHandler(AccountSetupBasics accountSetupBasics) {
        basics = accountSetupBasics;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        case 24: {
            basics.getProgressBar().hide();
            CountdownFeedback loginFeedback = (CountdownFeedback) msg.obj;
            if (loginFeedback != null) {
                if (loginFeedback.confirm == 0) {
                    LoginUtil.writeLoginFile(basics,
                            loginFeedback.getInfo());
                    basics.setResult(1);
                    basics.finish();
                    // This break leaves only the switch, so super.handleMessage still runs after a
                    // successful login.
                    break;
                } else {
                    basics.showAlert(loginFeedback.errorMsg);
                }
            } else {
                basics.showAlert(basics
                        .getString(R.string.feedback_message_failed));
            }
            break;
        }
        }
        super.handleMessage(msg);
    }
}
