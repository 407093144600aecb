/*
 * Dialog button for event 72 on the oasis list: it removes the activity's selected entry from
 * ContributorManager's troops, clears the selection, refreshes with 1 and finishes.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class OasisResignClick implements View.OnClickListener {
    final OasisListHandler handler;

    OasisResignClick(OasisListHandler oasisListHandler) {
        handler = oasisListHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.getCities().getTroops().remove(handler.activity.selectedItem);
        handler.activity.selectedItem = null;
        ContributorManager.refreshSafe(1);
        handler.activity.finish();
    }

}
