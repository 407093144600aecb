/*
 * Slot controller for the buy screen that leaves the index unchanged in both directions and shows
 * the selected treasure's extra times the index as the needed coins.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.SlotController;

class BuyTreasureMultiplierSeekListener implements SlotController {

    final BuyTreasureActivity buyActivity;

    BuyTreasureMultiplierSeekListener(BuyTreasureActivity activity) {
        buyActivity = activity;
    }

    @Override
    public int getPrevIndex(int cur) {
        return cur;
    }

    @Override
    public int getNextIndex(int cur) {
        return cur;
    }

    @Override
    public void setCurrentIndex(int cur) {
        // With extra 50 at index 3 the text reads 150.
        buyActivity.neededCoinText.setText(String.valueOf(buyActivity.selectedTreasure.extra * cur));
    }
}
