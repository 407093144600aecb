/*
 * Feedback handler for WriteMailActivity: when onSuccessNoop reports key 117, it adds a button
 * labelled with the feedback's errorMsg, and a click on that button finishes the activity; every
 * other key is ignored. CloseClickListener reaches the activity through this handler's field.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class WriteMailHandler extends FeedbackMessageHandler {

    final WriteMailActivity activity;

    WriteMailHandler(final WriteMailActivity activity, final DialogButtonBinder binder, final ProgressBarProvider progressBarProvider) {
        super(binder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(final int key, final BaseFeedback feedback) {
        switch (key) {
            case 117:
                this.activity.addButton(feedback.errorMsg, new CloseClickListener(this));
                break;
            default:
                break;
        }
    }
}
