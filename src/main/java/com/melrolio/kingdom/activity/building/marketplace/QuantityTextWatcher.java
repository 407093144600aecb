/*
 * Copies a typed quantity back into the quantity seek bar, offset by the bar's starting amount,
 * and refreshes the labels.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.time.TextUtils2;

class QuantityTextWatcher implements TextWatcher {

    final MarketSellDetailActivity activity;

    QuantityTextWatcher(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While a drag is active, the text was set from the bar, so it is not written back.
        if (!this.activity.isReady) {
            if (CabinetTypeNames.isResource(MarketSellDetailActivity.sellItem.type)) {
                // Resources count from 100 and other items from 1, so typing 150 for a resource
                // sets progress 50.
                this.activity.quantitySeek.setProgress(TextUtils2.parseInt(editable.toString(), 100) - 100);
            } else {
                this.activity.quantitySeek.setProgress(TextUtils2.parseInt(editable.toString(), 1) - 1);
            }
            this.activity.refreshLabels();
        }
    }
}
