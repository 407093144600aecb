/*
 * Callback that takes a single billing result and no other data.
 */
package com.melrolio.kingdom.activity;

public interface OnResultListener {

    void onResult(BillingResult result);
}
