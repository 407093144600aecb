/*
 * Change-title button handler for one ranking row: it picks a target title from the row's current
 * role and passes it, with the row position, to OnMemberActionListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class ChangeTitleClickListener implements View.OnClickListener {
	final MemberRankingItemView itemView;
	private final OnMemberActionListener listener;
	private final int position;

	ChangeTitleClickListener(MemberRankingItemView itemView,
			OnMemberActionListener listener, int position) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// a member becomes vice leader, a vice leader becomes member
		if (itemView.role == 3){
			listener.onMemberAction(position, 2);
		}else {
			// Any role other than 3 asks for title 3, including the -1 a row has before setRole
			// runs.
			listener.onMemberAction(position, 3);
		}
	}
}
