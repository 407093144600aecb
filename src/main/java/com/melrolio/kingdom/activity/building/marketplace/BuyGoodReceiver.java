/*
 * Broadcast receiver that turns a market purchase broadcast into a buy request for the goods list,
 * acting only when the intent carries a positive index and names the list's current buy type.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.treasure.LongQueryTask;

class BuyGoodReceiver extends BroadcastReceiver {

    final MarketGoodsList goodsList;

    BuyGoodReceiver(MarketGoodsList goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        KingdomLog.info("mBuyGoodReceiver: on receive ");
        long index = intent.getLongExtra("market index", -1);
        int type = intent.getIntExtra("market type", -1);
        boolean isAlliance = intent.getBooleanExtra("is alliance", false);
        // The -1 defaults make a missing index or type fail this check, so broadcasts without an
        // index or for another buy type are ignored.
        if (index > 0 && goodsList.buyType == type) {
            goodsList.getProgressBar().show();
            KingdomLog.info("mBuyGoodReceiver.isAlliance: " + isAlliance);
            if (!isAlliance) {
                new LongQueryTask(goodsList.dataLoader, 128).execute(index);
            }
        }
    }
}
