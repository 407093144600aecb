/*
 * Mirrors the quantity seek bar into the quantity field and refreshes the labels, setting isReady
 * during a drag so QuantityTextWatcher does not push the text back into the bar.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

class QuantitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final MarketSellDetailActivity activity;

    QuantitySeekListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean from_user) {
        // Programmatic progress changes are ignored here.
        if (from_user) {
            this.activity.quantityEdit.setText(String.valueOf(this.activity.currentQuantity()));
            this.activity.refreshLabels();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.isReady = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.isReady = false;
    }
}
