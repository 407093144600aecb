/*
 * Turns no-op success feedback on the fortified list screen into an error dialog. Event 71 gets
 * FortifiedCloseClick and event 72 gets FortifiedBackClick, and both of them refresh with 1 and
 * finish the activity; any other event is dropped.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * Same pattern as CitiesListHandler, for events 71 and 72. Event 72 is also the code
 * FortifiedResignConfirmListener tags its resign request with.
 */
class FortifiedListHandler extends FeedbackMessageHandler {
    /**
     * Read by both dialog listeners to finish the screen.
     */
    final FortifiedListActivity activity;

    FortifiedListHandler(FortifiedListActivity activity, DialogButtonBinder plane, ProgressBarProvider progressBarProvider) {
        super(plane, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int event, BaseFeedback baseFeedback) {
        switch (event) {
            case 71:
                activity.showError(baseFeedback.errorMsg, new FortifiedCloseClick(this));
                break;
            case 72:
                activity.showError(baseFeedback.errorMsg, new FortifiedBackClick(this));
                break;
            default:
                break;
        }
    }

}
