package com.melrolio.kingdom.activity;

/**
 * Outcome of a billing step: a response code, where 0 means OK, and a message to show or log.
 */
public class BillingResult {

    private final int response;

    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return this.message;
    }
}
