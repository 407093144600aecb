/*
 * Feedback handler for CommandActivity requests that acts only on response code 148 and ignores
 * every other code in both of its methods. onSuccessNoop hands the feedback's content to
 * activity.showBattleUnit. onResult shows the feedback's errorMsg in an error dialog whose
 * ResultCloseListener sets result 200710 and finishes the activity. The binder and progress-bar
 * provider go unchanged to FeedbackMessageHandler.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ContentFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class CommandCallback extends FeedbackMessageHandler {
    final CommandActivity activity;

    CommandCallback(CommandActivity activity, DialogButtonBinder binder, ProgressBarProvider progressBarProvider) {
        super(binder, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int responseCode, BaseFeedback feedback) {
        switch (responseCode) {
            case 148:
                // The feedback must be a ContentFeedback: another class throws ClassCastException,
                // which the catch below does not handle.
                try {
                    // A null feedback throws NullPointerException here, which is swallowed
                    // below; missing content is ignored by showBattleUnit.
                    ContentFeedback battleUnitFeedback = (ContentFeedback) feedback;
                    activity.showBattleUnit(battleUnitFeedback.content);
                } catch (NullPointerException e) {
                    // missing content is ignored
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int responseCode, BaseFeedback feedback) {
        switch (responseCode) {
            case 148:
                // feedback must be non-null here, since errorMsg is read from it directly;
                // ResultCloseListener gets this handler as its owner to reach the activity.
                activity.showErrorDialog(feedback.errorMsg, new ResultCloseListener(this));
                break;

            default:
                break;
        }
    }

}
