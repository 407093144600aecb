/*
 * Starts a resign request for one oasis: shows the progress bar and runs CityStatsTask with the
 * data handler, tag 72 and the entry's type and count.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.battle.TroopUnit;
import com.melrolio.kingdom.task.city.CityStatsTask;

class OasisResignConfirmListener implements View.OnClickListener {

    final OasisListActivity activity;
    private final TroopUnit oasis;

    OasisResignConfirmListener(OasisListActivity activity, TroopUnit oasis) {
        this.activity = activity;
        this.oasis = oasis;
    }

    @Override
    public void onClick(View v) {
        // Stored first, so that OasisResignClick can remove this entry when the handler shows the
        // event 72 dialog.
        activity.selectedItem = oasis;
        activity.getProgressBar().show();
        CityStatsTask cityStatsTask = new CityStatsTask(activity.dataHandler, 72);
        cityStatsTask.execute(new Integer[]{oasis.type, oasis.count});
    }
}
