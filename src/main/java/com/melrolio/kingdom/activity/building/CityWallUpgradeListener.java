/*
 * Button handler for the city wall dialog: shows the wall screen's progress bar, then asks
 * ContributorManager for a refresh with argument 5.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class CityWallUpgradeListener implements View.OnClickListener {
    final CityWallListener listener;

    CityWallUpgradeListener(CityWallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.cityWall.getProgressBar().show();
        ContributorManager.refreshSafe(5);
    }

}
