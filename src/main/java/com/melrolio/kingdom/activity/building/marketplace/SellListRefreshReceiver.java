/*
 * Broadcast receiver that, for any intent it receives, shows the sell list's progress bar, flags
 * the list as needing refresh and requests it again through a VoidRequestTask with code 83.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.treasure.VoidRequestTask;

class SellListRefreshReceiver extends BroadcastReceiver {
    final MarketSellList sellList;

    SellListRefreshReceiver(MarketSellList sellList) {
        this.sellList = sellList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sellList.getProgressBar().show();
        sellList.needsRefresh = true;
        new VoidRequestTask(sellList.dataLoader, 83).execute();
    }
}
