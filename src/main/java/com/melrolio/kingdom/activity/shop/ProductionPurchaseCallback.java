/*
 * Receives the purchase flow outcome for ProductionInfoActivity. A failure shows the result
 * message. A success shows the progress bar and uses PurchaseTask to send the order id, product
 * id, token, original JSON and signature to the game server, whose reply reaches
 * purchaseResultHandler as what 85. At the same time it starts consuming the purchase, with the
 * result reported to queryCallback.
 */
package com.melrolio.kingdom.activity.shop;

import com.melrolio.kingdom.activity.BillingResult;
import com.melrolio.kingdom.activity.OnPurchaseResultListener;
import com.melrolio.kingdom.activity.Purchase;
import com.melrolio.kingdom.task.PurchaseTask;

class ProductionPurchaseCallback implements OnPurchaseResultListener {
    final ProductionInfoActivity activity;
    
    ProductionPurchaseCallback(ProductionInfoActivity productionInfoActivity) {
        activity = productionInfoActivity;
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase info) {
        if (result.isFailure()) {
            activity.showAlert(result.getMessage());
        } else if (result.isSuccess()) {
            activity.getProgressBar().show();
            new PurchaseTask(activity.purchaseResultHandler,
                    85).execute(info.getOrderId(),
                            info.getProductId(), info.getPurchaseToken(),
                            info.getOriginalJson(), info.getSignature());
            activity.billingService.consumeAsync(info, activity.queryCallback);
        }
    }
}
