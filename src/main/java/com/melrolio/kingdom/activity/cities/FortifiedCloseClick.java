/*
 * Error-dialog button for event 71 of the fortified list; it does the same as FortifiedBackClick,
 * calling refreshSafe with 1 and then finishing.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class FortifiedCloseClick implements View.OnClickListener {
    final FortifiedListHandler handler;

    FortifiedCloseClick(FortifiedListHandler fortifiedListHandler) {
        handler = fortifiedListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(1);
        handler.activity.finish();
    }
}
