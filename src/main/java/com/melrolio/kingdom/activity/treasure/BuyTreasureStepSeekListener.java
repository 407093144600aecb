/*
 * Slot controller that snaps forward moves down to a multiple of 2000 and shows the index divided
 * by 2000 as the needed coins.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.SlotController;

class BuyTreasureStepSeekListener implements SlotController {

    final BuyTreasureActivity buyActivity;

    BuyTreasureStepSeekListener(BuyTreasureActivity activity) {
        buyActivity = activity;
    }

    @Override
    public int getPrevIndex(int cur) {
        return cur;
    }

    @Override
    public int getNextIndex(int cur) {
        // Integer division floors the value: 4999 becomes 4000, and anything under 2000 becomes 0.
        return cur / 2000 * 2000;
    }

    @Override
    public void setCurrentIndex(int cur) {
        buyActivity.neededCoinText.setText(String.valueOf(cur / 2000));
    }
}
