/*
 * Receives the inventory query that ProductionBindCallback starts. The buy button is enabled
 * whatever the outcome, and a failed query shows its message in an alert; a successful query
 * leaves the screen as it is.
 */
package com.melrolio.kingdom.activity.shop;

import com.melrolio.kingdom.activity.BillingResult;
import com.melrolio.kingdom.activity.Inventory;
import com.melrolio.kingdom.activity.OnInventoryResultListener;

class ProductionPurchaseListener implements OnInventoryResultListener {
    final ProductionInfoActivity activity;
    
    ProductionPurchaseListener(
            ProductionInfoActivity productionInfoActivity) {
        activity = productionInfoActivity;
    }

    @Override
    public void onInventoryResult(BillingResult result, Inventory inv) {
        activity.buyButton.setEnabled(true);
        if (result.isSuccess()) {

        }
        if (result.isFailure()) {
            activity.showAlert(result.getMessage());
        }
    }
}
