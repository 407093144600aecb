/*
 * Keeps the price seek bar of MarketSellDetailActivity in step with the typed price and then
 * refreshes the activity's labels. Only afterTextChanged does any work. It turns the typed price
 * into a progress offset from the static sellItem's lowPrice.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.time.TextUtils2;

class SellPriceWatcher implements TextWatcher {
	final MarketSellDetailActivity activity;

	SellPriceWatcher(MarketSellDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		// Text changes are acted on only while isReady is false.
		if (!activity.isReady) {
			if (CabinetTypeNames.isResource(MarketSellDetailActivity.sellItem.type)) {
				// Resource items step in hundredths: typed 12.5 with lowPrice 10 gives (2.5) * 100
				// = 250.
				int priceProgress = (int) ((TextUtils2.parseDouble(text.toString(), MarketSellDetailActivity.sellItem.lowPrice)
				                            - MarketSellDetailActivity.sellItem.lowPrice) * 100.0);
				activity.priceSeek.setProgress(priceProgress);
			} else {
				// Other items step in whole units: typed 15 with lowPrice 10 gives 5, and any
				// fraction is cut off by the int cast.
				int priceProgress = (int) (TextUtils2.parseDouble(text.toString(), MarketSellDetailActivity.sellItem.lowPrice)
				                           - MarketSellDetailActivity.sellItem.lowPrice);
				activity.priceSeek.setProgress(priceProgress);
			}
			activity.refreshLabels();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
