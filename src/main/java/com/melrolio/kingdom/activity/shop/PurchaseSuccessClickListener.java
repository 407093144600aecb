/*
 * Action of the purchase success alert: it asks ContributorManager.refreshSafe with argument 1,
 * then finishes the product screen reached through the handler's activity field.
 */
package com.melrolio.kingdom.activity.shop;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class PurchaseSuccessClickListener implements View.OnClickListener {
    final PurchaseResultHandler handler;

    PurchaseSuccessClickListener(
            PurchaseResultHandler purchaseResultHandler) {
        handler = purchaseResultHandler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(1);
        handler.activity.finish();
    }
}
