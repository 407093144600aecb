/*
 * Turns successful server replies for the enter-city screen into a notice dialog. onSuccessNoop
 * hides the progress indicator, refreshes contributor data for most reply ids, and shows the
 * feedback's errorMsg. Each notice gets a button listener that finishes the activity: ids 84 and
 * 135 return RESULT_OK, and the other handled ids return 1502. Each listener reaches the activity
 * through this handler's activity field.
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class EnterCityResponseHandler extends FeedbackMessageHandler {
    /**
     * Package-visible so the CityResult listeners built below can call setResult and finish on
     * this activity.
     */
    final EnterCityActivity activity;

    EnterCityResponseHandler(EnterCityActivity activity,
                             DialogButtonBinder binder, ProgressBarProvider activityTask) {
        super(binder, activityTask);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int whatId, BaseFeedback feedback) {
        // The indicator is hidden before the switch, so it also goes away for ids that no case
        // handles; those ids show no notice.
        activity.getProgressIndicator().hide();
        switch (whatId) {
            case 16:
                ContributorManager.refreshSafe(5);
                activity.showNotice(feedback.errorMsg, new CityResultCancelListener(this));
                break;
            case 69:
                ContributorManager.refreshSafe(5);
                activity.showNotice(feedback.errorMsg, new CityResultRetryListener(this));
                break;
            // Id 84 is the only handled case that shows its notice without calling refreshSafe
            // first.
            case 84:
                activity.showNotice(feedback.errorMsg, new CityResultConfirmListener(this));
                break;
            case 135:
                ContributorManager.refreshSafe(1);
                activity.showNotice(feedback.errorMsg, new CityResultOkListener(this));
                break;
            case 136:
                ContributorManager.refreshSafe(3);
                activity.showNotice(feedback.errorMsg, new CityResultBackListener(this));
                break;
            case 137:
                ContributorManager.refreshSafe(1);
                activity.showNotice(feedback.errorMsg, new CityResultExitListener(this));
                break;
            case 145:
                ContributorManager.refreshSafe(5);
                activity.showNotice(feedback.errorMsg, new CityResultSkipListener(this));
                break;
            case 146:
                ContributorManager.refreshSafe(1);
                activity.showNotice(feedback.errorMsg, new CityResultWaitListener(this));
                break;
        }
    }

}
