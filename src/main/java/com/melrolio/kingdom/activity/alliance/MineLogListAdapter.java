/*
 * Adapts a list of MineLogEntry objects to a ListView, reusing MineLogItemView rows. Until
 * setItems is called, or after it is given null, the list reports zero rows.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.MineLogEntry;

import java.util.ArrayList;

public class MineLogListAdapter extends BaseAdapter {
	private Context context;
    private ArrayList items;

    public MineLogListAdapter(Context context) {
        this.context= context;
    }

    /**
     * Stores the list reference as given; callers must call notifyDataSetChanged afterwards for
     * the view to refresh.
     */
    public void setItems(ArrayList al){
    	this.items = al;
    }

    @Override
    public int getCount() {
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
    	// convertView is cast without a check, so only MineLogItemView rows may be handed back to
    	// this adapter.
    	MineLogItemView v = (convertView == null) ? new MineLogItemView(context) : (MineLogItemView) convertView;
		final MineLogEntry entry = (MineLogEntry) getItem(position);
    	
		v.bindEntry(entry);
		
    	return v;
    }
}
