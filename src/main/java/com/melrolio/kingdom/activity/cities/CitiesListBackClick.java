/*
 * Click handler for the error dialog that CitiesListHandler shows on event 69: it calls
 * ContributorManager.refreshSafe with 5, then finishes the handler's activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class CitiesListBackClick implements View.OnClickListener {

    final CitiesListHandler handler;

    CitiesListBackClick(CitiesListHandler citiesListHandler) {
        handler = citiesListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(5);
        handler.activity.finish();
    }


}
