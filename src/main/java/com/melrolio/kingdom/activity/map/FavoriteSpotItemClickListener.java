/*
 * Selects a favorite when its row is tapped. It takes the FavoriteSpot from the row view's tag,
 * set by FavoriteSpotCursorAdapter, rather than reading the cursor at that position.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.data.FavoriteSpot;

class FavoriteSpotItemClickListener implements AdapterView.OnItemClickListener {
    final MapFavoriteListActivity activity;

    FavoriteSpotItemClickListener(MapFavoriteListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        FavoriteSpot spot = (FavoriteSpot) view.getTag();
        activity.showSpot(spot);
    }
}
