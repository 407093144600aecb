/*
 * Continue action of the activity's capacity dialog. It shows the progress bar and sends
 * selectedPosition with handle 66 through taskDetailCallback, without repeating the capacity
 * check.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.task.LoadItemTask;

class TaskJoinClickListener implements View.OnClickListener {
    final KingdomTaskListActivity activity;

    TaskJoinClickListener(KingdomTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getProgressBar().show();
        // send the selected task to the server
        new LoadItemTask(activity.taskDetailCallback, 66).execute(activity.selectedPosition);
    }
}
