/*
 * Upgrade button handler: shows the progress bar, then starts an UpgradeProductionTask for the
 * current city's coordinates that reports to the activity's listener under code 260.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.task.UpgradeProductionTask;

class MainBuildingUpgradeListener implements View.OnClickListener {
    final MainBuildingActivity activity;

    MainBuildingUpgradeListener(MainBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        // Shown first so the wait is visible before the task starts.
        activity.getProgressBar().show();
        new UpgradeProductionTask(activity.listener, 260)
        .execute(ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y);
    }

}
