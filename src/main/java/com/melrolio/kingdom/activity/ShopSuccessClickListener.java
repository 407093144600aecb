/*
 * Click listener for the shop success alert: it calls ContributorManager.refreshSafe with 1, then
 * finishes the activity that owns the handler.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class ShopSuccessClickListener implements View.OnClickListener {

    final ShopPurchaseHandler owner;

    ShopSuccessClickListener(ShopPurchaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ContributorManager.refreshSafe(1);
        this.owner.activity.finish();
    }
}
