/*
 * Row view for the member list: it inflates member_list_item into itself and keeps references to
 * its five text fields and the send-letter button, which the adapter fills in and wires per
 * position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class MemberListItemView extends LinearLayout{
	
	Context context;
	public TextView nameView;
	public TextView roleView;
	public TextView rankView;
	public TextView statusView;
	public TextView contributionView;
	
	public Button sendLetterButton;

	public MemberListItemView(Context context) {
		super(context);
		
		this.context=context;
		
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with true attaches the inflated layout to this LinearLayout, which the
		// findViewById calls below rely on.
		inflater.inflate(R.layout.member_list_item, this, true);
		
		nameView=(TextView) findViewById(R.id.textview_member_name);
		roleView=(TextView) findViewById(R.id.textview_member_role);
		rankView=(TextView) findViewById(R.id.textview_member_rank);
		statusView=(TextView) findViewById(R.id.textview_member_status);
		contributionView=(TextView) findViewById(R.id.textview_member_contribution);
		
		sendLetterButton=(Button) findViewById(R.id.button_send_letter);
		
	}

	public void setListener(OnMemberSelectedListener listener, int position) {
		// A new handler replaces the old one each time the row is bound.
		sendLetterButton.setOnClickListener(new SendLetterClickListener(this,listener,position));
	}
	
	

	
}
