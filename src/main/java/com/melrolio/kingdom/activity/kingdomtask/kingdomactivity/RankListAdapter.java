/*
 * Fills a ranking list from MapOwner entries. name goes to the rank column, title to the user name
 * column, and the third column shows motto as a duration or, when motto is null, color as plain
 * text. setItems replaces the list, which each getView call then reads.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.MapOwner;

import java.util.List;

/**
 * Shows MapOwner entries as Top10RankItemView rows. Any convertView passed in is cast back to
 * Top10RankItemView.
 */
public class RankListAdapter extends BaseAdapter {

	private List items;

	private Context context;

	public RankListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List list) {
		this.items = list;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, or 0 when no list is set.
		return items == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Top10RankItemView rankItemView;
		if (convertView == null) {
			rankItemView = new Top10RankItemView(context);
		} else {
			rankItemView = (Top10RankItemView) convertView;
		}
		rankItemView.rankView.setText(((MapOwner) items
				.get(position)).name);
		rankItemView.usernameView.setText(((MapOwner) items
				.get(position)).title);
		
		// a value given in seconds is shown as h:mm:ss
		if (((MapOwner) items
				.get(position)).motto!=null) {
			// motto must be a whole number of seconds. For "3725", seconds = 5, minutes = 62 % 60
			// = 2 and hours = 1, shown as 1:02:05.
			Long l = Long.valueOf(((MapOwner) items
					.get(position)).motto);
			long seconds = l % 60;
			long minutes = l / 60 % 60;
			// Hours are not wrapped at 24, so 90000 seconds shows as 25:00:00.
			long hours = l / 3600;
			String time = String.format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
			rankItemView.floorCountView.setText(time);
			
		} else if (((MapOwner) items
				.get(position)).color!=null) {
			rankItemView.floorCountView.setText(((MapOwner) items
					.get(position)).color);
			
		} 

		
		rankItemView.invalidate();
		return rankItemView;
	}
}
