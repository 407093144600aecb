/*
 * Row view for the pending-members list: it inflates unapproved_member_list_item into itself,
 * keeps references to its name, join-time, level and status fields, and wires its decline and
 * approve buttons to a shared OnApprovalListener with the row's position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class UnapprovedMemberItemView extends LinearLayout {

	Context context;
	public TextView nameView;
	public TextView joinTimeView;
	public TextView rankView;
	public TextView statusView;

	public Button declineButton;
	public Button approveButton;

	public UnapprovedMemberItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with true attaches the inflated layout here, which the findViewById calls
		// below rely on.
		inflater.inflate(R.layout.unapproved_member_list_item, this, true);

		nameView = (TextView) findViewById(R.id.textview_member_name);
		joinTimeView = (TextView) findViewById(R.id.textview_member_join_in_time);
		rankView = (TextView) findViewById(R.id.textview_member_rank);
		statusView = (TextView) findViewById(R.id.textview_member_status);

		declineButton = (Button) findViewById(R.id.button_decline);
		approveButton = (Button) findViewById(R.id.button_approve);
	}

	/**
	 * Called on every bind, so the buttons of a recycled row report its new position.
	 */
	public void setListener(OnApprovalListener listener, int position) {
		declineButton.setOnClickListener(new DeclineClickListener(this,
				listener, position));
		approveButton.setOnClickListener(new ApproveClickListener(this,
				listener, position));
	}
}
