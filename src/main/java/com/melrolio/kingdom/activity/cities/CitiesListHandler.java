/*
 * Routes feedback for the cities list screen. When the base handler reports a no-op success,
 * events 69 and 70 show the feedback's error message in a dialog whose button finishes the
 * activity, and every other event is ignored.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class CitiesListHandler extends FeedbackMessageHandler {
    /**
     * Kept so the dialog listeners can reach this screen and finish it.
     */
    final CitiesListActivity activity;

    CitiesListHandler(CitiesListActivity activity, DialogButtonBinder plane, ProgressBarProvider progressBarProvider) {
        super(plane, progressBarProvider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int event, BaseFeedback baseFeedback) {
        // The two cases differ only in the listener class, and both listeners refresh with 5 and
        // then finish.
        switch (event) {
            case 69:
                activity.showError(baseFeedback.errorMsg, new CitiesListBackClick(this));
                break;
            case 70:
                activity.showError(baseFeedback.errorMsg, new CitiesListCloseClick(this));
                break;
            default:
                break;
        }
    }

}
