/*
 * Shows AllianceApplication entries as rows of time and content, reusing the EventListItemView
 * rows that the list view hands back.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.AllianceApplication;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	
	public EventListAdapter(Context context) {
		this.context = context;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// If no list has been set yet, it counts as an empty list.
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
		EventListItemView itemView;
		// Reused views are cast, so only EventListItemView rows made by this adapter may come back
		// here.
		if (convertView == null)
			itemView = new EventListItemView(context);
		else
			itemView = (EventListItemView) convertView;
		
		// Items are cast to AllianceApplication, so setItems must be given a list of those.
		AllianceApplication item = (AllianceApplication)items.get(position); 
		itemView.timeView.setText(item.time);
		itemView.contentView.setText(item.content);
		itemView.invalidate();

		return itemView;
	}
}
