/*
 * Closes the buy-treasure screen when the bound view is clicked, by finishing the activity it was
 * given.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

class BuyTreasureCloseListener implements View.OnClickListener {

    final BuyTreasureActivity buyActivity;

    BuyTreasureCloseListener(BuyTreasureActivity activity) {
        buyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        buyActivity.finish();
    }
}
