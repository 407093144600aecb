/*
 * Row view for the ranking list. It inflates member_ranking_list_item, fills name, title, level,
 * status and contribution from an AllianceMember, and shows or hides the change-title and delete
 * buttons according to the title. The role field keeps the bound title so that the change-title
 * handler can pick the target title at click time.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;

public class MemberRankingItemView extends LinearLayout{
	
	/**
	 * -1 until setRole runs; ChangeTitleClickListener reads it on each click.
	 */
	int role = -1;
	Context context;
	public TextView nameView;
	public TextView allianceTitleView;
	public TextView rankView;
	public TextView statusView;
	public TextView contributionView;
	
	public Button changeTitleButton;
	public Button deleteButton;

	public MemberRankingItemView(Context context) {
		super(context);
		
		this.context=context;
		
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.member_ranking_list_item, this, true);
		
		nameView=(TextView) findViewById(R.id.textview_member_name);
		allianceTitleView=(TextView) findViewById(R.id.textview_member_alliance_title);
		rankView=(TextView) findViewById(R.id.textview_member_rank);
		statusView=(TextView) findViewById(R.id.textview_member_status);
		contributionView=(TextView) findViewById(R.id.textview_member_contribution);
		
		changeTitleButton=(Button) findViewById(R.id.button_change_title);
		deleteButton=(Button) findViewById(R.id.button_delete);
		
	}

	/**
	 * Called after bind in each getView; it replaces both handlers so that a recycled row reports
	 * its current position.
	 */
	public void setListener(OnMemberActionListener listener, int position) {
		changeTitleButton.setOnClickListener(new ChangeTitleClickListener(this,listener,position));
		deleteButton.setOnClickListener(new DeleteMemberClickListener(this,listener,position));
	}
	
	public void bind(AllianceMember member) {
		nameView.setText(member.name);
		setRole(member.title);
		rankView.setText(String.format(context.getString(R.string.alliance_manage_activity_level), member.level));
		// Only onlineState 1 reads as online; any other value, not just 0, shows offline.
		if (member.onlineState == 1) {
			statusView.setText(context.getString(R.string.member_list_online));
		} else {
			statusView.setText(context.getString(R.string.member_list_offline));
		}
		contributionView.setText(String.format(context.getString(R.string.alliance_member_contribution), member.contribution));
	}
	
	// 1 leader, 2 vice leader, 3 member
	public void setRole(int role)
	{
		// The title is stored before the checks, so a value outside 1 to 3 still changes role but
		// leaves the buttons and title text as the earlier binding set them.
		this.role = role;
		if (this.role == 1){
			// INVISIBLE keeps the buttons' space in the row while the leader's row offers no
			// actions.
			changeTitleButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			allianceTitleView.setText(context.getString(R.string.member_list_role_leader));
		} else if (this.role == 2) {
			changeTitleButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			changeTitleButton.setText(R.string.to_member);
			allianceTitleView.setText(context.getString(R.string.member_list_role_vice_leader));
		} else if (this.role == 3) {
			changeTitleButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			changeTitleButton.setText(R.string.to_vice);
			allianceTitleView.setText(context.getString(R.string.member_list_role_member));
		}
	}
}
