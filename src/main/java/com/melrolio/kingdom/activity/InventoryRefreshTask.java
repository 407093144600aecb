/*
 * Runs an inventory query on the billing service and delivers the outcome through a Handler via
 * CallbackDispatchTask. The result starts as a success with code 0 and is replaced by the
 * exception's result on failure, which leaves the inventory null. The async operation is finished
 * before the callback is posted, so finishAsyncOperation has already run by the time the listener
 * gets the result.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {

    private final List skus;

    private final Handler handler;

    private final OnInventoryResultListener listener;

    final BillingService billingService;

    private final boolean includeDetails;

    InventoryRefreshTask(BillingService billingService, boolean includeDetails, List skus,
                         Handler handler, OnInventoryResultListener listener) {
        this.billingService = billingService;
        this.includeDetails = includeDetails;
        this.skus = skus;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inventory = null;

        try {
            inventory = this.billingService.queryInventory(this.includeDetails, this.skus);
        } catch (BillingException e) {
            result = e.getResult();
        }

        this.billingService.finishAsyncOperation();
        this.handler.post(new CallbackDispatchTask(this, this.listener, result, inventory));
    }
}
