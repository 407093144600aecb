/*
 * Slot controller like the step one, but in units of 20000. It updates the needed-coin text only
 * when a treasure priced above 1 is selected.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.SlotController;

class BuyTreasureValueSeekListener implements SlotController {

    final BuyTreasureActivity buyActivity;

    BuyTreasureValueSeekListener(BuyTreasureActivity activity) {
        buyActivity = activity;
    }

    @Override
    public int getPrevIndex(int cur) {
        return cur;
    }

    @Override
    public int getNextIndex(int cur) {
        // Example: 45000 snaps to 40000, and 19999 to 0.
        return cur / 20000 * 20000;
    }

    @Override
    public void setCurrentIndex(int cur) {
        // With no selection, or a price of 0 or 1, the text keeps its old value.
        if (buyActivity.selectedTreasure != null && buyActivity.selectedTreasure.price > 1) {
            buyActivity.neededCoinText.setText(String.valueOf(cur / 20000));
        }
    }
}
