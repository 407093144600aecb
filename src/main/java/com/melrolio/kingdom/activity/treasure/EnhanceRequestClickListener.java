/*
 * Starts an enhance request for the screen's treasureId. It shows the progress bar, then runs an
 * IntItemTask with code 263, the sub-code TreasureEnhanceResponseHandler switches on.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.treasure.IntItemTask;

class EnhanceRequestClickListener implements View.OnClickListener {

    final TreasureEnhanceActivity enhanceActivity;

    EnhanceRequestClickListener(TreasureEnhanceActivity activity) {
        enhanceActivity = activity;
    }

    @Override
    public void onClick(View v) {
        enhanceActivity.getProgressBar().show();
        final IntItemTask adTask = new IntItemTask(enhanceActivity.requestListener, 263);
        adTask.execute(enhanceActivity.treasureId);
    }
}
