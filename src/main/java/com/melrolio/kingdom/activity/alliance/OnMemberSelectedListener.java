package com.melrolio.kingdom.activity.alliance;

/**
 * Callback for the send-letter button, carrying the row's list position.
 */
public interface OnMemberSelectedListener {
	public void onMemberSelected(int position);
}
