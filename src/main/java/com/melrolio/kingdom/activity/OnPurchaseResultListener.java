/*
 * Callback that takes a billing result and the purchase it concerns.
 */
package com.melrolio.kingdom.activity;

public interface OnPurchaseResultListener {

    void onPurchaseResult(BillingResult result, Purchase purchase);
}
