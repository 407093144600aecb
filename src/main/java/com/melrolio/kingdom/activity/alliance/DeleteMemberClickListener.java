/*
 * Delete-button handler for one ranking row: a click passes the row position with action -1 to
 * OnMemberActionListener, and the leader's row hides this button.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class DeleteMemberClickListener implements View.OnClickListener {
	final MemberRankingItemView itemView;
	private final OnMemberActionListener listener;
	private final int position;

	DeleteMemberClickListener(MemberRankingItemView itemView,
			OnMemberActionListener listener, int position) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// -1 removes the member from the alliance
		listener.onMemberAction(position, -1);
	}
}
