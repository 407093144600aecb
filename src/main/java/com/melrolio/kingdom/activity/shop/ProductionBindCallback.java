/*
 * Runs when BillingService setup finishes for ProductionInfoActivity. A failed setup shows the
 * cannot-connect alert and leaves the buy button disabled. A successful one enables the button,
 * consumes owned purchases through restorePurchases, then starts an inventory query answered by
 * ProductionPurchaseListener.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.RemoteException;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.BillingResult;
import com.melrolio.kingdom.activity.OnResultListener;

class ProductionBindCallback implements OnResultListener {
    final ProductionInfoActivity activity;

    ProductionBindCallback(ProductionInfoActivity productionInfoActivity) {
        activity = productionInfoActivity;
    }

    @Override
    public void onResult(BillingResult result) {
        if (!result.isSuccess()) {
            activity.showAlert(activity.getString(R.string.cannot_connect_message));
        } else {
            activity.buyButton.setEnabled(true);
            try {
                activity.restorePurchases();
            } catch (RemoteException e) {
                // A RemoteException only stops the consumption step; the inventory query below
                // still starts.
                e.printStackTrace();
            }
            activity.billingService.queryInventoryAsync(activity.purchaseListener);
        }
    }
}
