/*
 * Runnable posted by ConsumePurchasesTask for the single-item listener: it reports only the first
 * purchase and its result, ignoring the rest, and needs a non-empty list because get(0) on an
 * empty one throws IndexOutOfBoundsException.
 */
package com.melrolio.kingdom.activity;

import java.util.List;

class ConsumeItemCallbackTask implements Runnable {

    private final List purchases;

    private final List results;

    private final OnItemConsumedListener listener;

    final ConsumePurchasesTask owner;

    ConsumeItemCallbackTask(ConsumePurchasesTask owner,
                            OnItemConsumedListener listener, List purchases, List results) {
        this.owner = owner;
        this.listener = listener;
        this.purchases = purchases;
        this.results = results;
    }

    @Override
    public void run() {
        this.listener.onItemConsumed((Purchase) this.purchases.get(0), (BillingResult) this.results.get(0));
    }
}
