/*
 * Runnable posted by ConsumePurchasesTask that hands the batch listener the whole purchase list
 * and the result list. results.get(i) belongs to purchases.get(i) because both lists are built in
 * the same iteration order.
 */
package com.melrolio.kingdom.activity;

import java.util.List;

class ConsumeBatchCallbackTask implements Runnable {

    private final List purchases;

    private final List results;

    private final OnBatchConsumedListener listener;

    final ConsumePurchasesTask owner;

    ConsumeBatchCallbackTask(ConsumePurchasesTask owner,
                             OnBatchConsumedListener listener, List purchases, List results) {
        this.owner = owner;
        this.listener = listener;
        this.purchases = purchases;
        this.results = results;
    }

    @Override
    public void run() {
        this.listener.onBatchConsumed(this.purchases, this.results);
    }
}
