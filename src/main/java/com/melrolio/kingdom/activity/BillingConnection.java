package com.melrolio.kingdom.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * The binding of the store's billing service that BillingService.startSetup asks for: once the
 * store is bound, service is set from its binder and setup answers OK.
 */
class BillingConnection implements ServiceConnection {

    final BillingService billingService;

    private final OnResultListener listener;

    BillingConnection(BillingService billingService, OnResultListener listener) {
        this.billingService = billingService;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.billingService.service = IInAppBillingService.Stub.asInterface(binder);
        this.listener.onResult(new BillingResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.billingService.service = null;
    }
}
