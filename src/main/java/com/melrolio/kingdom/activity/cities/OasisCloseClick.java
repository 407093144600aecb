/*
 * Error-dialog button for event 71 of the oasis list: calls refreshSafe with 1 and then finishes
 * the handler's activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class OasisCloseClick implements View.OnClickListener {
    final OasisListHandler handler;

    OasisCloseClick(OasisListHandler oasisListHandler) {
        handler = oasisListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(1);
        handler.activity.finish();
    }

}
