/*
 * Continue action of the fragment's capacity dialog. It shows the progress bar and sends the
 * stored selectedPosition with handle 66, so KingdomTaskListCallback handles the reply.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.task.LoadItemTask;

class TaskClaimClickListener implements View.OnClickListener {
    final KingdomTaskListFragment fragment;

    TaskClaimClickListener(KingdomTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getProgressBar().show();
        // send the selected task to the server
        new LoadItemTask(fragment.callback, 66).execute(fragment.selectedPosition);
    }
}
