/*
 * Submits a sell order on click. It shows the activity's progress bar, then runs CabinetValueTask
 * with id 82 through the activity's dataLoader, passing the static sellItem's type, the goods id
 * and the unit price.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.CabinetValueTask;

class SellSubmitListener implements View.OnClickListener {
    final MarketSellDetailActivity activity;
    private final int goodsId;
    private final double unitPrice;

    SellSubmitListener(MarketSellDetailActivity activity, int goodsId, double unitPrice) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.unitPrice = unitPrice;
    }

    @Override
    public void onClick(View v) {
        activity.getProgressBar().show();
        // The goods id and unit price are fixed when the listener is built, so this listener
        // always submits the values it was given then.
        new CabinetValueTask(activity.dataLoader, 82).execute(Integer.valueOf(MarketSellDetailActivity.sellItem.type),
                                Integer.valueOf(goodsId), Double.valueOf(unitPrice));
    }

}
