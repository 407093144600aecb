/*
 * Feeds a list of UnionListUnit alliances to a list view, building or reusing an
 * AllianceListItemView per row and filling its name, member count, ranking and creator text.
 * setItems only swaps the backing list, so callers must call notifyDataSetChanged afterwards, as
 * AllianceListResponseHandler does.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.UnionListUnit;

import java.util.ArrayList;

public class AllianceListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	JoinCallback listener;
	
	public AllianceListAdapter(Context context, JoinCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list, as before the first setItems call, yields zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllianceListItemView itemView;
		// A recycled row is reused by a plain cast, so this list must only ever hold
		// AllianceListItemView rows.
		if (convertView == null)
			itemView = new AllianceListItemView(context);
		else
			itemView = (AllianceListItemView) convertView;

		itemView.nameView.setText(((UnionListUnit)items.get(position)).title);
		itemView.membersView.setText(String.format(context.getString(
				R.string.alliance_manage_activity_member_total), ((UnionListUnit)items.get(position)).totalMember));
		itemView.rankView.setText(String.format(context.getString(
				R.string.alliance_manage_activity_ranking), ((UnionListUnit)items.get(position)).rank));
		itemView.creatorView.setText(((UnionListUnit)items.get(position)).unionKing);
		
		// The join listener is rebound on every bind, so a recycled row reports its current
		// position rather than the one it was built for.
		itemView.setJoinListener(listener, position);
		itemView.invalidate();

		return itemView;
	}
}
