/*
 * Supplies ListView rows for a rank list of LayoutInfo entries. setData replaces the list and a
 * title mode together, and the caller then calls notifyDataSetChanged. getView reuses or creates a
 * RankItemView and fills its four text views from the entry, hiding the ones that have no value.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.LayoutInfo;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData runs; getCount then reports 0 rows, so getView is not asked for a row.
     */
    private List items = null;

    /**
     * Only 1 turns on the rank value column; any other value hides it.
     */
    private int titleMode;

    public RankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no data is set; an out-of-range position throws from List.get.
     */
    public LayoutInfo getRankEntry(int position) {
        return items != null ? (LayoutInfo) items.get(position) : null;
    }

    /**
     * The list is kept by reference, so entries the caller changes later appear on the next
     * redraw.
     */
    public void setData(List items, int titleMode) {
        this.items = items;
        this.titleMode = titleMode;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRankEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankItemView itemView = null;
        // A recycled row is cast to RankItemView, which holds because this adapter only ever
        // returns RankItemView rows.
        if (convertView == null) {
            itemView = new RankItemView(context);
        } else {
            itemView = (RankItemView) convertView;
        }

        //the rank value is only shown when titleMode is 1
        if (titleMode == 1) {
            itemView.valueView.setText(((LayoutInfo) items
                    .get(position)).name);
            itemView.valueView.setVisibility(View.VISIBLE);
        } else {
            itemView.valueView.setVisibility(View.GONE);
        }

        itemView.usernameView.setText(((LayoutInfo) items
                .get(position)).title);
        
        // Optional columns are set to GONE when empty, because a recycled row may still show the
        // previous entry's text.
        if (((LayoutInfo) items.get(position)).text != null) {
            itemView.floorView.setText(((LayoutInfo) items
                    .get(position)).text);
            itemView.floorView.setVisibility(View.VISIBLE);
        } else {
            itemView.floorView.setVisibility(View.GONE);
        }

        if (((LayoutInfo) items.get(position)).icon != null) {
            itemView.enrollCityView.setText(((LayoutInfo) items
                    .get(position)).icon);
            itemView.enrollCityView.setVisibility(View.VISIBLE);
        } else {
            itemView.enrollCityView.setVisibility(View.GONE);
        }

        itemView.invalidate();
        return itemView;
    }
}
