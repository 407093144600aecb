/*
 * Callback receiving an inventory query's result and its inventory, null on failure.
 */
package com.melrolio.kingdom.activity;

public interface OnInventoryResultListener {

    void onInventoryResult(BillingResult result, Inventory inventory);
}
