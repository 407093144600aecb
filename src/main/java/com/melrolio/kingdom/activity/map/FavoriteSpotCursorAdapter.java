/*
 * Backs the favorites list with a cursor over every saved spot, ordered by _ID ascending. Both
 * newView and bindView read a FavoriteSpot from the cursor's current row and fill the row's
 * position and description through bindSpotToLayout. Both also store the spot as the view's tag,
 * which FavoriteSpotItemClickListener reads back to select it. The cursor is opened once in the
 * constructor and is requeried by DeleteSpotClickListener after a delete.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.data.FavoriteSpot;
import com.melrolio.kingdom.data.ManagedCursorAdapter;
import com.melrolio.kingdom.log.KingdomLog;

public class FavoriteSpotCursorAdapter extends ManagedCursorAdapter {

    private LayoutInflater inflater;
    private MapFavoriteListActivity activity;

    FavoriteSpotCursorAdapter(MapFavoriteListActivity activity) {
        super(activity, DataProvider.getInstance().query(FavoriteSpot.CONTENT_URI,
                        null,
                        null, null,
                        "_ID ASC"),
                true);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Expects a layout inflated from map_favorite_list_item, because it looks up the position and
     * description views by id. The position string is formatted with positionX and then positionY,
     * for example 120 and 45.
     */
    public static void bindSpotToLayout(TableLayout layout, FavoriteSpot spot) {
        TextView city_positions = (TextView) layout
                .findViewById(R.id.map_list_city_position);
        TextView description = (TextView) layout
                .findViewById(R.id.map_list_spot_description);
        city_positions.setText(String.format(layout.getContext().getString(
                        R.string.map_favorite_activity_listitem_postion),
                spot.positionX, spot.positionY));
        description.setText(spot.description);
    }

    @Override
    public void bindView(View layout, Context context, Cursor cursor) {
        FavoriteSpot spot = FavoriteSpot.fromCursor(cursor);
        TableLayout tableView = (TableLayout) layout;
        bindSpotToLayout(tableView, spot);
        // The tag is set again on every bind because recycled row views still carry the previous
        // row's spot; without it a tap would select the wrong spot.
        layout.setTag(spot);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final String TAG = "MapFavoriteListAdapter";
        KingdomLog.info(TAG, "Building new view.");
        // The parent is passed so the row gets the right layout params. false keeps the inflater
        // from attaching the row, because the ListView adds it itself.
        TableLayout tableView = (TableLayout) inflater.inflate(
                R.layout.map_favorite_list_item, parent, false);
        FavoriteSpot spot = FavoriteSpot.fromCursor(cursor);
        tableView.setTag(spot);
        bindSpotToLayout(tableView, spot);
        return tableView;
    }
}
