/*
 * Claims the award by showing the progress bar and sending type 530. On success, AwardCallback
 * turns that into a dialog button that finishes the activity.
 */
package com.melrolio.kingdom.activity.chance;

import android.view.View;

import com.melrolio.kingdom.task.keyed.nullary.DefaultLoadTask;

class GetItNowListener implements View.OnClickListener {
    final ChanceActivity activity;

    GetItNowListener(ChanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getProgressBar().show();
        new DefaultLoadTask(activity.awardCallback, 530).execute();
    }
}
