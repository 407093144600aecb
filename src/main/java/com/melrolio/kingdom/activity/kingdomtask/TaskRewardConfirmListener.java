/*
 * Click handler for the button the fragment adds after handle 66. It only calls refreshSafe(37)
 * and shows no progress bar.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class TaskRewardConfirmListener implements View.OnClickListener {
    final KingdomTaskListCallback callback;

    TaskRewardConfirmListener(KingdomTaskListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ContributorManager.refreshSafe(37);
    }
}
