/*
 * Broadcast receiver that, for any intent it receives, shows the own-sales list's progress bar,
 * flags the list as needing refresh and requests it again with a VoidSyncTask using code 129.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.treasure.VoidSyncTask;

class MyListRefreshReceiver extends BroadcastReceiver {
    final MarketMyList myList;

    MyListRefreshReceiver(MarketMyList myList) {
        this.myList = myList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        myList.getProgressBar().show();
        myList.needsRefresh = true;
        new VoidSyncTask(myList.dataLoader, 129).execute();
    }
}
