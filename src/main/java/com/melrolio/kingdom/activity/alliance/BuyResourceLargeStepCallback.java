/*
 * SlotController for the large step. It rounds an amount up to a multiple of 20000 and shows the
 * coins needed at the current treasure's price.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.SlotController;

class BuyResourceLargeStepCallback implements SlotController {

	final AllianceBuyResourceActivity activity;
	BuyResourceLargeStepCallback(AllianceBuyResourceActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public int getPrevIndex(int index) {
		return index;
	}

	@Override
	public int getNextIndex(int index) {
		// A multiple of 20000 stays as it is: 40000 stays 40000, while 40001 becomes 60000.
		return (int) (Math.ceil(index / 20000.0) * 20000.0);
	}

	@Override
	public void setCurrentIndex(int index) {
		// Coins round up, so 20000 at a price of 3000 needs ceil(6.67) = 7.
		final int need = (int) Math.ceil(index / (double) activity.treasure.price);
		activity.needCoinView.setText(String.valueOf(need));
	}
}
