/*
 * SlotController for the small step. It rounds an amount up to a multiple of 2000, returns the
 * previous index unchanged and shows the coins needed.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.SlotController;

class BuyResourceSmallStepCallback implements SlotController {

	final AllianceBuyResourceActivity activity;
	BuyResourceSmallStepCallback(AllianceBuyResourceActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public int getPrevIndex(int index) {
		return index;
	}

	@Override
	public int getNextIndex(int index) {
		// For example, 2500 rounds up to 4000, and 4000 stays 4000.
		return (int) (Math.ceil(index / 2000.0) * 2000.0);
	}

	@Override
	public void setCurrentIndex(int index) {
		// Coins round up, so 4000 at a price of 3000 costs 2.
		final int need = (int) Math.ceil(index / (double) activity.treasure.price);
		activity.needCoinView.setText(String.valueOf(need));
	}
}
