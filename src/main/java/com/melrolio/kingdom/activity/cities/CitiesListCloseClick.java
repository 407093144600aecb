/*
 * Click handler for the error dialog of event 70, with the same body as the back click: it calls
 * refreshSafe with 5 first, then finishes the handler's activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class CitiesListCloseClick implements View.OnClickListener {

    final CitiesListHandler handler;

    CitiesListCloseClick(CitiesListHandler citiesListHandler) {
        handler = citiesListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(5);
        handler.activity.finish();
    }


}
