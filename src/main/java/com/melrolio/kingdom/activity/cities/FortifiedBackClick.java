/*
 * Error-dialog button for event 72 of the fortified list: calls ContributorManager.refreshSafe
 * with 1, then finishes the handler's activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class FortifiedBackClick implements View.OnClickListener {
    final FortifiedListHandler handler;

    FortifiedBackClick(FortifiedListHandler fortifiedListHandler) {
        handler = fortifiedListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(1);
        handler.activity.finish();
    }
}
