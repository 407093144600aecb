/*
 * Keeps the sell detail screen's price field in step with the price seek bar, and sets isReady
 * while the user drags so QuantityTextWatcher can tell a drag from typed input.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

import com.melrolio.kingdom.log.KingdomLog;

import java.util.Locale;

class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MarketSellDetailActivity activity;

    PriceSeekListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean from_user) {
        // Only user moves are copied, so programmatic setProgress calls leave the field alone;
        // Locale.US keeps a dot as the decimal separator.
        if (from_user) {
            KingdomLog.info("price:" + this.activity.currentUnitPrice());
            this.activity.priceEdit.setText(String.format(Locale.US, "%1$.2f", this.activity.currentUnitPrice()));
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
