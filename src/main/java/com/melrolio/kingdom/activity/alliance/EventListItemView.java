/*
 * Row view for the event list. It inflates alliance_event_list_item into itself and exposes its
 * time and content text views for EventListAdapter to fill.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class EventListItemView extends LinearLayout {
	Context context;
	public TextView timeView;
	public TextView contentView;

	public EventListItemView(Context context) {
		super(context);
		this.context = context;

		((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.alliance_event_list_item, this, true);

		timeView = (TextView)findViewById(R.id.textview_event_time);
		contentView = (TextView)findViewById(R.id.textview_event);
	}
}
