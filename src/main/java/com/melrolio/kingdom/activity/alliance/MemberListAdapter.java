/*
 * Feeds a list view with alliance members as MemberListItemView rows, each showing name, role,
 * level, online status and contribution, with a send-letter button. The list is supplied from
 * outside through setMembers and appears only after the caller notifies a data change; each row's
 * button reports its position to OnMemberSelectedListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list of AllianceMember entries, null until setMembers runs; getCount and getItem treat
	 * null as an empty list.
	 */
	private ArrayList members;
	
	OnMemberSelectedListener listener;

	public MemberListAdapter(Context c, OnMemberSelectedListener listener) {
		context = c;
		this.listener = listener;
	}
	
	public void setMembers(ArrayList list){
		this.members = list;
	}

	@Override
	public int getCount() {
		if (members != null) {
			return members.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (members != null) {
			return members.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a row slot, not a particular member.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MemberListItemView view;

		AllianceMember member = (AllianceMember) members.get(position);

		if (convertView == null) {
			view = new MemberListItemView(context);
		} else {
			view = (MemberListItemView) convertView;
		}

		view.nameView.setText(member.name);
		// 1 leader, 2 vice leader, 3 member
		switch (member.title) {
		case 1:
			view.roleView.setText(context
					.getString(R.string.member_list_role_leader));
			break;
		case 2:
			view.roleView.setText(context
					.getString(R.string.member_list_role_vice_leader));
			break;
		case 3:
			view.roleView.setText(context
					.getString(R.string.member_list_role_member));
			break;
		}
		view.rankView.setText(String.format(context
				.getString(R.string.alliance_manage_activity_level), member.level));
		switch (member.onlineState) {
		case 0:
			view.statusView.setText(context
					.getString(R.string.member_list_offline));
			break;
		case 1:
			view.statusView.setText(context
					.getString(R.string.member_list_online));
			break;
		}
		view.contributionView.setText(String.format(context
				.getString(R.string.alliance_member_contribution), member.contribution));
		// The handler is replaced on every call so that a recycled row reports its new position.
		view.setListener(listener, position);
		view.invalidate();

		return view;
	}
}
