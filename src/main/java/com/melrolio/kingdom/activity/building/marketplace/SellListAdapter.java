/*
 * List adapter that shows SellItem entries as SellListItemView rows. Each bind fills the row
 * through bindItem and attaches a sell listener carrying the row position. The caller replaces the
 * list with setItems and then calls notifyDataSetChanged.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SellListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    SellItemClickListener listener;

    public SellListAdapter(Context context, SellItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null when no list is set; a position out of range throws.
     */
    public SellItem getSellItem(int position) {
        if (items != null) {
            return (SellItem) items.get(position);
        } else {
            return null;
        }
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getSellItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellListItemView sell;
        // A recycled row is rebound in full by bindItem and setSellListener, so its old content
        // and position are overwritten.
        if (convertView == null) {
            sell = new SellListItemView(this.context);
        } else {
            sell = (SellListItemView) convertView;
        }
        sell.bindItem((SellItem) items.get(position));
        sell.setSellListener(listener, position);
        sell.invalidate();
        return sell;
    }
}
