package com.melrolio.kingdom.activity;

/**
 * Thrown by a billing step that failed; carries the failed result.
 */
public class BillingException extends Exception {

    private final BillingResult result;

    public BillingException(BillingResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public BillingResult getResult() {
        return this.result;
    }
}
