/*
 * Handles enhance feedback for sub-code 263, the code EnhanceRequestClickListener sends. It shows
 * the server message in a result dialog whose button is an EnhanceConfirmClickListener holding
 * this feedback, so on click the confirm flag decides whether the level goes up. Other sub-codes
 * are ignored.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TreasureEnhanceResponseHandler extends FeedbackMessageHandler {

    final TreasureEnhanceActivity enhanceActivity;

    TreasureEnhanceResponseHandler(TreasureEnhanceActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        enhanceActivity = activity;
    }

    @Override
    public void onSuccessNoop(int subCode, BaseFeedback feedback) {
        switch (subCode) {
            case 263:
                enhanceActivity.showResultDialog(feedback.errorMsg, new EnhanceConfirmClickListener(this, feedback));
                break;

            default:
                break;
        }
    }
}
