/*
 * Decline-button handler for one pending-member row: a click passes the row's position, fixed when
 * the row was bound, to OnApprovalListener with false.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {
	final UnapprovedMemberItemView itemView;
	private final OnApprovalListener listener;
	private final int position;

	DeclineClickListener(UnapprovedMemberItemView itemView,
			OnApprovalListener listener, int position) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onApprovalChanged(position, false);
	}
}
