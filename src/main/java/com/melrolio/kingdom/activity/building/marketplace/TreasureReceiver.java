/*
 * Receives a treasure type broadcast. Only when the goods list already shows a treasure type does
 * it switch the list to the new type, reset paging to page 0, update the type icon and request the
 * first page with code 54.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.treasure.ItemRangeTask;
import com.melrolio.kingdom.views.ActivityStatus;

class TreasureReceiver extends BroadcastReceiver {

    final MarketGoodsList goodsList;

    TreasureReceiver(MarketGoodsList goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CabinetTypeNames.isValidTreasure(goodsList.buyType)) //只有在珍宝市场，这个广播才有响应
        {
            int type = intent.getIntExtra("treasuretype", -1);
            // A missing extra gives -1, and a type of 0 is skipped too.
            if (type > 0) {
                goodsList.buyType = type;
                goodsList.currentPage = 0;
                goodsList.requestedPage = 0;
                int iconId = CabinetTypeNames.getIconResId(type);
                if (iconId != 0) {
                    goodsList.typeIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(iconId));
                }
                // When the screen is not running, the list is only flagged for refresh and the
                // progress bar is not shown; the request is sent in both cases.
                if (goodsList.getStatus() != ActivityStatus.RUN) {
                    goodsList.needsRefresh = true;
                } else {
                    goodsList.getProgressBar().show();
                }
                new ItemRangeTask(goodsList.dataLoader, 54).execute(
                        type, goodsList.requestedPage);
            }
        }
    }
}
