/*
 * A ranking row inflated from activity_top10_rank_item into this LinearLayout. It exposes its
 * three text views so RankListAdapter can set the rank, user name and third-column text directly.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class Top10RankItemView extends LinearLayout {
	public TextView rankView;
	public TextView usernameView;
	public TextView floorCountView;
	private Context context;

	public Top10RankItemView(Context context) {
		super(context);
		
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated layout to this view, so the findViewById calls below
		// find its children.
		inflater.inflate(R.layout.activity_top10_rank_item, this, true);
		
		rankView = (TextView) findViewById(R.id.textview_activity_rank_value);
		usernameView = (TextView) findViewById(R.id.textview_activity_rank_username_value);
		floorCountView = (TextView) findViewById(R.id.textview_activity_rank_floor_count_value);
	}

}
