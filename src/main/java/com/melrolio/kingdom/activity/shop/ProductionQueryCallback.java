/*
 * Receives the consumption result for a purchase that ProductionPurchaseCallback has just
 * reported; neither a failure nor a success changes the screen, and the visible outcome comes from
 * PurchaseResultHandler instead.
 */
package com.melrolio.kingdom.activity.shop;

import com.melrolio.kingdom.activity.BillingResult;
import com.melrolio.kingdom.activity.OnItemConsumedListener;
import com.melrolio.kingdom.activity.Purchase;

class ProductionQueryCallback implements OnItemConsumedListener {
    final ProductionInfoActivity activity;

    ProductionQueryCallback(ProductionInfoActivity productionInfoActivity) {
        activity = productionInfoActivity;
    }

    @Override
    public void onItemConsumed(Purchase purchase, BillingResult result) {
        if (result.isFailure()) {

        }
        if (result.isSuccess()) {

        }
    }
    
}
