/*
 * Feeds the pending-members list with UnapprovedMemberItemView rows. Each row shows an
 * AllianceMember's name, join time formatted as a duration, level and online status, and its
 * buttons report approve or decline with the row position. The list comes from setMembers and
 * appears after the caller notifies a data change.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.ArrayList;

public class UnapprovedMembersAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Null until setMembers runs; getCount and getItem then report no rows.
	 */
	private ArrayList members;

	OnApprovalListener listener;

	public UnapprovedMembersAdapter(Context c, OnApprovalListener listener) {
		context = c;
		this.listener = listener;
	}

	public void setMembers(ArrayList list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UnapprovedMemberItemView view;

		if (convertView != null) {
			view = (UnapprovedMemberItemView) convertView;
		} else {
			view = new UnapprovedMemberItemView(context);
		}

		view.nameView.setText(((AllianceMember) members.get(position)).name);
		view.joinTimeView.setText(TextUtils2
				.formatDuration(((AllianceMember) members.get(position)).joinTime));
		view.rankView.setText(String.format(context.getString(R.string.alliance_manage_activity_level), ((AllianceMember) members.get(position)).level));
		// Only onlineState 1 reads as online; every other value shows offline.
		if (((AllianceMember) members.get(position)).onlineState == 1) {
			view.statusView.setText(Kingdom.instance
					.getString(R.string.member_list_online));
		} else {
			view.statusView.setText(Kingdom.instance
					.getString(R.string.member_list_offline));
		}
		// Rebinding here makes a recycled row's buttons point at this position.
		view.setListener(listener, position);

		view.invalidate();

		return view;
	}
}
