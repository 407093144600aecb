/*
 * Click handler for the button that KingdomTaskDetailCallback adds after handle 66. It shows the
 * activity's progress bar and calls ContributorManager.refreshSafe(37).
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TaskDetailRetryListener implements View.OnClickListener {
    final KingdomTaskDetailCallback callback;

    TaskDetailRetryListener(KingdomTaskDetailCallback createAccountCallback) {
        callback = createAccountCallback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getProgressBar().show();
        ContributorManager.refreshSafe(37);
    }
}
