/*
 * Shows the tapped entry in the buy screen by reading the shared static cachedTreasures at the
 * tapped position.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.data.Cabinet;

class BuyTreasureItemClickListener implements AdapterView.OnItemClickListener {

    final BuyTreasureActivity buyActivity;

    BuyTreasureItemClickListener(BuyTreasureActivity activity) {
        buyActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cachedTreasures directly, so the list must be filled in that same
        // order.
        buyActivity.showTreasure((Cabinet) BuyTreasureActivity.cachedTreasures.get(position));
    }
}
