/*
 * Runnable that InventoryRefreshTask posts to a Handler so the listener receives the query outcome
 * on that handler's thread; it forwards the stored result and inventory, and the inventory is null
 * when the query failed.
 */
package com.melrolio.kingdom.activity;

class CallbackDispatchTask implements Runnable {

    private final BillingResult result;

    private final Inventory inventory;

    private final OnInventoryResultListener listener;

    final InventoryRefreshTask owner;

    CallbackDispatchTask(InventoryRefreshTask owner,
                         OnInventoryResultListener listener, BillingResult result, Inventory inventory) {
        this.owner = owner;
        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        this.listener.onInventoryResult(this.result, this.inventory);
    }
}
