/*
 * Receives a cancel-sale broadcast and, for a positive market index, shows the progress bar, flags
 * the own-sales list for refresh and sends the index in a LongItemTask with code 130.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.treasure.LongItemTask;

class CancelSellReceiver extends BroadcastReceiver {

    final MarketMyList myList;

    CancelSellReceiver(MarketMyList myList) {
        this.myList = myList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("on cancel selling good");

        long index = intent.getLongExtra("market index", -1);
        // A missing extra yields -1, and an index of 0 is skipped as well.
        if (index > 0) {
            myList.getProgressBar().show();
            myList.needsRefresh = true;
            new LongItemTask(myList.dataLoader, 130).execute(index);
        }
    }
}
