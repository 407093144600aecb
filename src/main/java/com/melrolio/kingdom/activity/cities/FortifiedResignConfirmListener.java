package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.battle.FortifiedItem;
import com.melrolio.kingdom.task.city.CityStatsTask;

/**
 * Shows the progress bar and requests the resign of one fortified position. The result arrives on
 * the activity's data handler as event 72.
 */
class FortifiedResignConfirmListener implements View.OnClickListener {

    final FortifiedListActivity activity;
    private final FortifiedItem city;

    FortifiedResignConfirmListener(FortifiedListActivity activity, FortifiedItem city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        activity.getProgressBar().show();
        CityStatsTask cityStatsTask = new CityStatsTask(activity.dataHandler, 72);
        // The coordinates are passed as the task arguments, x first, then y.
        cityStatsTask.execute(new Integer[]{city.x, city.y});
    }

}
