/*
 * Adapter for a list of Cabinet entries. Each row is inflated fresh from its layout and filled
 * with the cabinet's title and type icon. With no list set, it reports zero rows.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.data.Cabinet;

import java.util.List;

public class TreasureListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items = null;

    public TreasureListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void bindView(View view, Cabinet cabinet) {
        // The cabinet is stored as the row's tag, so code that holds only the view can get it
        // back.
        view.setTag(cabinet);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(cabinet.title);

        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(CabinetTypeNames.getIconResId(cabinet.type));
    }

    public void setItems(List items) {
        // The list is kept by reference; call notifyDataSetChanged after replacing it.
        this.items = items;
    }

    @Override
    public int getCount() {
        return (null == items ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return (null == items ? null : items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return (null == items ? 0 : position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        View v = inflater.inflate(R.layout.list_treasure, parent, false);

        bindView(v, (Cabinet) items.get(position));
        return v;
    }
}
