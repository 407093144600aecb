/*
 * Consumes a list of purchases one by one on the thread that runs this task, then reports the
 * outcome through a Handler. Each purchase yields exactly one BillingResult: a success with
 * response 0, or the result carried by the BillingException. This keeps the result list
 * index-aligned with the purchase list. After the loop it ends the billing service's async
 * operation, then posts a callback for each of the item and batch listeners that is non-null.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsumePurchasesTask implements Runnable {

    private final List purchases;

    private final OnItemConsumedListener itemListener;

    private final OnBatchConsumedListener batchListener;

    private final Handler handler;

    final BillingService billingService;

    ConsumePurchasesTask(BillingService billingService, List purchases,
                         OnItemConsumedListener itemListener, Handler handler,
                         OnBatchConsumedListener batchListener) {
        this.billingService = billingService;
        this.purchases = purchases;
        this.itemListener = itemListener;
        this.handler = handler;
        this.batchListener = batchListener;
    }

    @Override
    public void run() {
        ArrayList results = new ArrayList();
        Iterator iterator = this.purchases.iterator();

        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();

            try {
                // A failed consume does not stop the loop, so the purchases after it are still
                // tried.
                this.billingService.consume(purchase);
                BillingResult result = new BillingResult(0, "Successful consume of sku " + purchase.getSku());
                results.add(result);
            } catch (BillingException e) {
                results.add(e.getResult());
            }
        }

        this.billingService.finishAsyncOperation();

        if (this.itemListener != null) {
            this.handler.post(new ConsumeItemCallbackTask(this, this.itemListener, this.purchases, results));
        }

        if (this.batchListener != null) {
            this.handler.post(new ConsumeBatchCallbackTask(this, this.batchListener, this.purchases, results));
        }
    }
}
