/*
 * Click listener that calls ContributorManager.refreshSafe with 5 and then starts an ArmyListTask
 * with id 118, which reports to the activity's session listener.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.task.army.ArmyListTask;

class ShopLoadClickListener implements View.OnClickListener {

    final CityActivity activity;

    ShopLoadClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContributorManager.refreshSafe(5);
        (new ArmyListTask(activity.sessionListener, 118)).execute(new Void[0]);
    }
}
