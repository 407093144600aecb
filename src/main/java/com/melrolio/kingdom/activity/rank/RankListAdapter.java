/*
 * Feeds a ranking page to the list, building or reusing a RankItemView for each row and filling it
 * from the RankScoreItem at that position.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    private int rankType = 0;

    public RankListAdapter(Context context, int tabIndex) {
        this.context = context;
        rankType = tabIndex;
    }

    public void setItems(ArrayList msgs) {
        items = msgs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before the first page is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankItemView v;
        // Recycled views are cast back, which holds because this adapter only ever returns
        // RankItemView.
        if (convertView == null) {
            v = new RankItemView(context, rankType);
        } else {
            v = (RankItemView) convertView;
        }
        v.setValues((RankScoreItem) items.get(position));
        return v;
    }

}
