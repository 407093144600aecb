/*
 * Callback receiving one consumed purchase together with its consume result.
 */
package com.melrolio.kingdom.activity;

public interface OnItemConsumedListener {

    void onItemConsumed(Purchase purchase, BillingResult result);
}
