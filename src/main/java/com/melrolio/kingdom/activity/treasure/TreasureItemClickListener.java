/*
 * Opens details for a tapped grid cell, reading the id and quantity straight from the
 * TreasureGridItemView rather than from the adapter.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.log.KingdomLog;

class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    final TreasureActivity treasureActivity;

    TreasureItemClickListener(TreasureActivity activity) {
        treasureActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KingdomLog.debug("", "apple...position..." + position + "..." + id);
        // The cast needs the grid's views to be TreasureGridItemView. Empty cells pass id -1 and
        // quantity 0.
        treasureActivity.openDetails(((TreasureGridItemView) view).treasureId, ((TreasureGridItemView) view).quantity);
    }
}
