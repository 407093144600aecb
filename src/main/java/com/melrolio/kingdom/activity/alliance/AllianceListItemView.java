/*
 * Inflates the alliance_list_item layout into itself and keeps handles to its four text views and
 * join button, which AllianceListAdapter fills for each row.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class AllianceListItemView extends LinearLayout {
	Context context;
	public TextView nameView;
	public TextView rankView;
	public TextView membersView;
	public TextView creatorView;
	public Button joinButton;

	public AllianceListItemView(Context context) {
		super(context);
		this.context = context;

		((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.alliance_list_item, this, true);

		nameView = (TextView)findViewById(R.id.textview_alliance_name);
		rankView = (TextView)findViewById(R.id.textview_alliance_rank);
		membersView = (TextView)findViewById(R.id.textview_alliance_members);
		creatorView = (TextView)findViewById(R.id.textview_alliance_creator);
		joinButton =(Button)findViewById(R.id.button_ask_to_join);
	}
	
	/**
	 * Each call replaces the button's earlier click listener with a new JoinClickListener, so a
	 * tap passes the row index from the latest bind to the callback.
	 */
	public void setJoinListener(JoinCallback listener, int tag) {
		joinButton.setOnClickListener(new JoinClickListener(this, listener, tag));
	}
}
