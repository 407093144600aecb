/*
 * Click handler for the daily-gift button. It shows the activity's progress bar, reached through
 * the callback, and calls ContributorManager.refreshSafe(37).
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TaskRewardRetryListener implements View.OnClickListener {
    final KingdomTaskListActivityCallback callback;

    TaskRewardRetryListener(KingdomTaskListActivityCallback createAccountCallback) {
        callback = createAccountCallback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getProgressBar().show();
        ContributorManager.refreshSafe(37);
    }
}
