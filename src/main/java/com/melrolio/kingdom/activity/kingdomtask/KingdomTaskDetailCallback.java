/*
 * Routes task-list replies back to KingdomTaskListActivity. onSuccessNoop casts each reply to
 * RecordListFeedback, and handleResult refreshes the activity's task adapter for handles 66 and
 * 67, which match the LoadItemTask and LoadFieldTask requests the activity sends.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class KingdomTaskDetailCallback extends FeedbackMessageHandler {
    final KingdomTaskListActivity activity;

    KingdomTaskDetailCallback(KingdomTaskListActivity activity1, DialogButtonBinder dialogButtonBinder,
                                     ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        activity = activity1;
    }

    public void handleResult(int handle, RecordListFeedback result) {
        switch (handle) {
            // After a task is sent, the list is refreshed and a button built from errorMsg is
            // added; clicking it runs ContributorManager.refreshSafe(37).
            case 66:
                activity.getProgressBar().hide();
                activity.taskAdapter.setTasks(result.items);
                activity.taskAdapter.notifyDataSetChanged();
                activity.addButton(result.errorMsg, new TaskDetailRetryListener(this));
                break;
            // Plain list load: refresh only, with no button.
            case 67:
                activity.getProgressBar().hide();
                activity.taskAdapter.setTasks(result.items);
                activity.taskAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessNoop(int handle, BaseFeedback result) {
        handleResult(handle, (RecordListFeedback) result);
    }
}
