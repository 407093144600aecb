/*
 * Stand-in for the app store's in-app billing AIDL interface (com.android.vending.billing,
 * API version 3), which no registry serves. Only the calls the game makes are declared; nothing
 * here implements them, and the game never gets an instance: its BillingService reports the
 * store as unavailable.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;
}
