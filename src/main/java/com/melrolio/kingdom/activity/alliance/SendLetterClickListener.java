package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Send-letter button handler for one member-list row; a click passes the row's position, fixed
 * when the row was bound, to OnMemberSelectedListener.
 */
class SendLetterClickListener implements View.OnClickListener {
	final MemberListItemView itemView;
	private final OnMemberSelectedListener listener;
	private final int position;

	SendLetterClickListener(MemberListItemView itemView,
			OnMemberSelectedListener listener, int position) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onMemberSelected(position);
	}
}
