/*
 * Handles a successful reply of type 288 for AllianceUpgradeDetailActivity by showing the server's
 * message. Its button, through UpgradeDetailClickListener, sets result 196613 and closes the
 * activity. Other reply types are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class UpgradeDetailCallback extends
        FeedbackMessageHandler {

    /**
     * Package visible so that the click listener can set its result and finish it.
     */
    final AllianceUpgradeDetailActivity activity;

    UpgradeDetailCallback(AllianceUpgradeDetailActivity a,
            DialogButtonBinder bb, ProgressBarProvider pbv) {
        super(bb, pbv);
        this.activity = a;
    }

    @Override
    public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 288:
            activity.showMessage(feedback.errorMsg,
                    new UpgradeDetailClickListener(this));
            break;
        }
    }

}
