/*
 * Routes replies to KingdomTaskListFragment. Each reply is cast to RecordListFeedback, and for
 * handles 66 and 67, sent by the fragment and by TaskClaimClickListener, the fragment's
 * taskAdapter is refilled and redrawn.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class KingdomTaskListCallback extends FeedbackMessageHandler {
    final KingdomTaskListFragment fragment;

    KingdomTaskListCallback(KingdomTaskListFragment fragment1, DialogButtonBinder dialogButtonBinder,
                                   ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        fragment = fragment1;
    }

    public void handleResult(int handle, RecordListFeedback result) {
        switch (handle) {
            // After a task is sent, the list is refreshed and a button from errorMsg is added. Its
            // TaskRewardConfirmListener calls refreshSafe(37) without showing the progress bar.
            case 66:
                fragment.getProgressBar().hide();
                fragment.taskAdapter.setTasks(result.items);
                fragment.taskAdapter.notifyDataSetChanged();
                fragment.addButton(result.errorMsg, new TaskRewardConfirmListener(this));
                break;
            // List load only: it hides the bar and refreshes, adding no button.
            case 67:
                fragment.getProgressBar().hide();
                fragment.taskAdapter.setTasks(result.items);
                fragment.taskAdapter.notifyDataSetChanged();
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
