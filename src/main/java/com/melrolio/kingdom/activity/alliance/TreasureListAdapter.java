/*
 * Lists treasures from the Cabinet content table, ordered by _id, as rows showing a title and a
 * type icon. The constructor runs the query and passes the resulting cursor to
 * ManagedCursorAdapter. newView inflates list_treasure, and bindView refills recycled rows; both
 * go through bindItem with a Cabinet built from the current cursor row. bindItem also stores that
 * Cabinet as the row's tag, which BuyResourceItemClickListener reads back on a tap.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.data.ManagedCursorAdapter;

public class TreasureListAdapter extends ManagedCursorAdapter {

    private final LayoutInflater inflater;
    private final int titleColumn;
    private final int typeColumn;
    private final String[] typeArgs = new String[2];
    
    public TreasureListAdapter(Activity activity) {
        // only treasures of the types 1001 to 1005
        super(activity, DataProvider.getInstance().query(Cabinet.CONTENT_URI, 
        		null, "type=? or type=? or type=? or type=? or type=? ", 
        		new String[]{"1001", "1002", "1003", "1004", "1005"}, 
        		"_id ASC"), true);
        Cursor cursor = getCursor();
        inflater = LayoutInflater.from(activity);
        // getColumnIndexOrThrow makes the constructor fail at once if the query result lacks a
        // title or type column.
        titleColumn = cursor.getColumnIndexOrThrow("title");
        typeColumn = cursor.getColumnIndexOrThrow("type");
    }
    
    public void bindItem(View view, Cabinet treasure) {
    	// A tap handler reads this tag back, so it must be the whole Cabinet and not just its
    	// title.
    	view.setTag(treasure);
    	final TextView title = (TextView)view.findViewById(R.id.title);
    	title.setText(treasure.title);
    	ImageView icon = (ImageView)view.findViewById(R.id.icon);
    	// The icon comes from the treasure's type through CabinetTypeNames, so each of the queried
    	// types needs an icon mapping there.
    	icon.setImageResource(CabinetTypeNames.getIconResId(treasure.type));    	
    }
    
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	Cabinet treasure = Cabinet.fromCursor(cursor);    	
    	bindItem(view, treasure);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	View view = inflater.inflate(R.layout.list_treasure, parent, false);
    	Cabinet treasure = Cabinet.fromCursor(cursor);    	
    	bindItem(view, treasure);
    	
        return view;
    }    
}
