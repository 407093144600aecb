/*
 * Deletes one saved favorite spot by its row id once the user confirms in the list screen. It then
 * refreshes the list and clears the shown selection.
 */
package com.melrolio.kingdom.activity.map;

import android.database.Cursor;
import android.view.View;

import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.data.FavoriteSpot;
import com.melrolio.kingdom.data.ManagedCursorAdapter;

class DeleteSpotClickListener implements View.OnClickListener {
    final MapFavoriteListActivity activity;

    private final FavoriteSpot spot;

    DeleteSpotClickListener(MapFavoriteListActivity activity, FavoriteSpot spot) {
        super();
        this.activity = activity;
        this.spot = spot;
    }

    @Override
    public void onClick(View v) {
        // The where clause targets only this spot's own row id.
        String whereClause = "_id=" + spot.rowId;
        int effectRows = DataProvider.getInstance().delete(FavoriteSpot.CONTENT_URI,
                whereClause, null);
        // If nothing was deleted, for example because the row was already gone, the list and the
        // selection stay as they were.
        if (effectRows != 0) {
            ManagedCursorAdapter adapter = activity.spotAdapter;
            Cursor cursor = adapter.getCursor();
            // Requery reloads the adapter's cursor so the removed row drops out before the list is
            // told to redraw.
            cursor.requery();
            adapter.notifyDataSetChanged();
            // Passing null clears the selected spot and empties the description text.
            activity.showSpot((FavoriteSpot) null);
        }
    }
}
