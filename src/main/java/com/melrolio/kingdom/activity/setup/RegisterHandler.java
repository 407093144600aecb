/*
 * Handles the registration reply from AccountSetupRegister on message what 24. A CountdownFeedback
 * with confirm 0 has its info saved through LoginUtil.writeLoginFile, then its errorMsg text is
 * shown in an alert whose action, cityClickListener, moves on to CityActivity. A nonzero confirm
 * shows errorMsg alone, and a null reply shows the generic failure string. Since
 * submitRegistration shows no progress bar, none is hidden here.
 */
package com.melrolio.kingdom.activity.setup;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

class RegisterHandler extends FeedbackHandler {
    final AccountSetupRegister register;

    RegisterHandler(AccountSetupRegister accountSetupRegister) {
        register = accountSetupRegister;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        case 24: {
            CountdownFeedback registerFeedback = (CountdownFeedback) msg.obj;
            if (registerFeedback != null) {
                if (registerFeedback.confirm == 0) {
                    LoginUtil.writeLoginFile(register,
                                registerFeedback.getInfo());
                    register.showAlertWithAction(registerFeedback.errorMsg,
                            register.cityClickListener);
                } else {
                    register.showAlert(registerFeedback.errorMsg);
                }
            } else {
                register.showAlert(register
                        .getString(R.string.feedback_message_failed));
            }
            break;
        }
        }
        super.handleMessage(msg);
    }
}
