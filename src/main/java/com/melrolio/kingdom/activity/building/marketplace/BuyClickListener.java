/*
 * Click handler that shows the goods list's progress bar and starts an ItemRangeTask with code 54
 * on its data loader, asking again for the current buy type and requested page.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.treasure.ItemRangeTask;

class BuyClickListener implements View.OnClickListener {

    final GoodsNetHandler netHandler;

    BuyClickListener(GoodsNetHandler goodsNetHandler) {
        this.netHandler = goodsNetHandler;
    }

    @Override
    public void onClick(View v) {
        netHandler.goodsList.getProgressBar().show();
        new ItemRangeTask(netHandler.goodsList.dataLoader, 54).execute(
                netHandler.goodsList.buyType,
                netHandler.goodsList.requestedPage
        );

    }
}
