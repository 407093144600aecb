/*
 * Turns no-op success feedback on the oasis list screen into an error dialog. Event 71 uses
 * OasisCloseClick, which only refreshes and finishes. Event 72 uses OasisResignClick, which first
 * removes the selected entry from the troops collection; other events are ignored.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Same pattern as the other list handlers. Event 72 is the code OasisResignConfirmListener tags its
 * resign request with.
 */
class OasisListHandler extends FeedbackMessageHandler {
    /**
     * Gives the dialog listeners access to selectedItem and to finish.
     */
    final OasisListActivity activity;

    OasisListHandler(OasisListActivity activity, DialogButtonBinder plane, ProgressBarProvider progressBarProvider) {
        super(plane, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int event, BaseFeedback baseFeedback) {
        switch (event) {
            case 71:
                activity.showError(baseFeedback.errorMsg, new OasisCloseClick(this));
                break;
            case 72:
                activity.showError(baseFeedback.errorMsg, new OasisResignClick(this));
                break;
            default:
                break;
        }
    }

}
