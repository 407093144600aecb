/*
 * Click handler that reloads the player's own sales: it shows the progress bar, flags the list as
 * needing refresh and starts a VoidSyncTask with code 129.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.treasure.VoidSyncTask;

class CancelSellClickListener implements View.OnClickListener {

    final MyListNetHandler netHandler;

    CancelSellClickListener(MyListNetHandler myListNetHandler) {
        this.netHandler = myListNetHandler;
    }

    @Override
    public void onClick(View v) {
        netHandler.myList.getProgressBar().show();
        netHandler.myList.needsRefresh = true;
        new VoidSyncTask(netHandler.myList.dataLoader, 129).execute();
    }
}
