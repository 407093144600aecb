/*
 * Feeds the ranking list with MemberRankingItemView rows built from a raw AllianceMember list
 * supplied by setMembers. Each row is bound to its member and then wired with its position to
 * OnMemberActionListener, which receives change-title and delete clicks as a position and an
 * action.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.AllianceMember;

import java.util.ArrayList;

public class MemberRankingListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * While this is null, getCount returns 0, so getView is not asked for rows.
	 */
	private ArrayList members = null;
	OnMemberActionListener listener;

	public MemberRankingListAdapter(Context c, OnMemberActionListener listener) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MemberRankingItemView view;

		if (convertView != null) {
			view = (MemberRankingItemView) convertView;
		} else {
			view = new MemberRankingItemView(context);
		}

		view.bind((AllianceMember) members.get(position));
		view.setListener(listener, position);
		view.invalidate();

		return view;
	}
}
