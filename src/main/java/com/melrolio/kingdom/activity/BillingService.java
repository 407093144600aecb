package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drives the store's in-app billing service (API version 3, in-app items only). One async
 * operation runs at a time; its task ends it with finishAsyncOperation before posting the callback.
 */
public class BillingService {

    static final int API_VERSION = 3;

    static final String ITEM_TYPE_INAPP = "inapp";

    /** Store response code for "billing unavailable". */
    static final int BILLING_UNAVAILABLE = 3;

    private final Context context;

    private final String publicKey;

    private boolean debugLogging;

    private boolean asyncInProgress;

    private String asyncOperation = "";

    private int requestCode;

    private OnPurchaseResultListener purchaseListener;

    /** The store's billing interface; null while the store is not bound. */
    public IInAppBillingService service;

    private BillingConnection connection;

    /**
     * key is the app's Base64 public key, used to check the signature of every purchase.
     */
    public BillingService(Context context, String key) {
        this.context = context.getApplicationContext();
        this.publicKey = key;
    }

    public void enableDebugLogging(boolean enable) {
        this.debugLogging = enable;
    }

    private void logDebug(String msg) {
        if (this.debugLogging) {
            Log.d("IAP", msg);
        }
    }

    /**
     * Binds the store's billing service (the store's bind intent, package com.android.vending);
     * BillingConnection sets service and answers once it is bound. A device without the store
     * answers "billing unavailable" at once, and service stays null.
     */
    public void startSetup(OnResultListener listener) {
        logDebug("Starting in-app billing setup.");
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (this.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            listener.onResult(new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
            return;
        }
        this.connection = new BillingConnection(this, listener);
        this.context.bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
    }

    public void dispose() {
        logDebug("Disposing.");
        if (this.connection != null) {
            this.context.unbindService(this.connection);
            this.connection = null;
        }
        this.service = null;
        this.purchaseListener = null;
    }

    private BillingException unavailable() {
        return new BillingException(new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    void startAsyncOperation(String operation) {
        if (this.asyncInProgress) {
            throw new IllegalStateException("Cannot start " + operation + " while " + this.asyncOperation
                    + " is in progress.");
        }
        this.asyncOperation = operation;
        this.asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    void finishAsyncOperation() {
        logDebug("Ending async operation: " + this.asyncOperation);
        this.asyncOperation = "";
        this.asyncInProgress = false;
    }

    public void flagEndAsync() {
        finishAsyncOperation();
    }

    /**
     * Starts the store's buy screen for sku; the outcome reaches listener through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnPurchaseResultListener listener, String payload) {
        if (this.service == null) {
            listener.onPurchaseResult(unavailable().getResult(), null);
            return;
        }
        startAsyncOperation("purchase");
        try {
            Bundle buyIntentBundle = this.service.getBuyIntent(API_VERSION, this.context.getPackageName(),
                    sku, ITEM_TYPE_INAPP, payload);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                finishAsyncOperation();
                listener.onPurchaseResult(new BillingResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finishAsyncOperation();
            listener.onPurchaseResult(new BillingResult(-1004, "Failed to send purchase intent."), null);
        } catch (RemoteException e) {
            finishAsyncOperation();
            listener.onPurchaseResult(new BillingResult(-1001, "Remote exception while starting purchase."), null);
        }
    }

    /**
     * Returns false for a result this service did not ask for. A purchase is reported as
     * successful only when the store says OK and its signature matches the public key.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || this.purchaseListener == null) {
            return false;
        }
        OnPurchaseResultListener listener = this.purchaseListener;
        this.purchaseListener = null;
        finishAsyncOperation();

        if (data == null) {
            listener.onPurchaseResult(new BillingResult(-1002, "No data in purchase result."), null);
            return true;
        }
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode != Activity.RESULT_OK || response != 0) {
            listener.onPurchaseResult(new BillingResult(response != 0 ? response : -1005,
                    "Purchase not completed."), null);
            return true;
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (!BillingSecurity.verifyPurchase(this.publicKey, purchaseData, signature)) {
            listener.onPurchaseResult(new BillingResult(-1003, "Purchase signature verification failed."), null);
            return true;
        }
        try {
            Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
            listener.onPurchaseResult(new BillingResult(0, "Purchase successful."), purchase);
        } catch (JSONException e) {
            listener.onPurchaseResult(new BillingResult(-1002, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /**
     * Owned purchases with a valid signature and, when querySkuDetails is set, the details of
     * those skus and of moreSkus.
     */
    public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException {
        if (this.service == null) {
            throw unavailable();
        }
        try {
            Inventory inventory = new Inventory();
            int response = queryPurchases(inventory);
            if (response != 0) {
                throw new BillingException(new BillingResult(response, "Error querying owned items."));
            }
            if (querySkuDetails) {
                response = querySkuDetails(inventory, moreSkus);
                if (response != 0) {
                    throw new BillingException(new BillingResult(response, "Error querying item details."));
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new BillingException(new BillingResult(-1001, "Remote exception while refreshing inventory."));
        } catch (JSONException e) {
            throw new BillingException(new BillingResult(-1002, "Error parsing JSON while refreshing inventory."));
        }
    }

    private int queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        String continueToken = null;
        do {
            Bundle owned = this.service.getPurchases(API_VERSION, this.context.getPackageName(),
                    ITEM_TYPE_INAPP, continueToken);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != 0) {
                return response;
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < dataList.size(); ++i) {
                String purchaseData = dataList.get(i);
                String signature = signatureList.get(i);
                if (BillingSecurity.verifyPurchase(this.publicKey, purchaseData, signature)) {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseData, signature));
                } else {
                    logDebug("Skipping purchase with a bad signature: " + purchaseData);
                }
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return 0;
    }

    private int querySkuDetails(Inventory inventory, List moreSkus) throws RemoteException, JSONException {
        ArrayList<String> skus = new ArrayList<String>(inventory.getSkusOfType(ITEM_TYPE_INAPP));
        if (moreSkus != null) {
            Iterator iterator = moreSkus.iterator();
            while (iterator.hasNext()) {
                String sku = (String) iterator.next();
                if (!skus.contains(sku)) {
                    skus.add(sku);
                }
            }
        }
        if (skus.isEmpty()) {
            return 0;
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skus);
        Bundle details = this.service.getSkuDetails(API_VERSION, this.context.getPackageName(),
                ITEM_TYPE_INAPP, query);
        int response = details.getInt("RESPONSE_CODE");
        if (response != 0) {
            return response;
        }
        ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
        for (int i = 0; i < detailsList.size(); ++i) {
            inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, detailsList.get(i)));
        }
        return 0;
    }

    /**
     * Runs queryInventory with item details on a new thread; listener gets the outcome on the
     * calling thread.
     */
    public void queryInventoryAsync(OnInventoryResultListener listener) {
        Handler handler = new Handler();
        startAsyncOperation("inventory refresh");
        new Thread(new InventoryRefreshTask(this, true, null, handler, listener)).start();
    }

    void consume(Purchase purchase) throws BillingException {
        if (this.service == null) {
            throw unavailable();
        }
        String token = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(token)) {
            throw new BillingException(new BillingResult(-1007, "No purchase token for sku " + purchase.getSku()));
        }
        try {
            int response = this.service.consumePurchase(API_VERSION, this.context.getPackageName(), token);
            if (response != 0) {
                throw new BillingException(new BillingResult(response, "Error consuming sku " + purchase.getSku()));
            }
            logDebug("Consumed sku " + purchase.getSku());
        } catch (RemoteException e) {
            throw new BillingException(new BillingResult(-1001, "Remote exception while consuming sku "
                    + purchase.getSku()));
        }
    }

    /**
     * Consumes purchase on a new thread; listener gets the outcome on the calling thread.
     */
    public void consumeAsync(Purchase purchase, OnItemConsumedListener listener) {
        Handler handler = new Handler();
        startAsyncOperation("consume");
        ArrayList purchases = new ArrayList();
        purchases.add(purchase);
        new Thread(new ConsumePurchasesTask(this, purchases, listener, handler, null)).start();
    }
}
