/*
 * Forwards a join-button click to the JoinCallback, passing the row position that was fixed when
 * AllianceListItemView.setJoinListener built this listener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class JoinClickListener implements View.OnClickListener {

	final AllianceListItemView item;
	private final JoinCallback listener;
	private final int position;
	JoinClickListener(AllianceListItemView item, JoinCallback mainActivity, int position) {
		this.item = item;
		listener = mainActivity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v){
		listener.onJoinClick(position);
	}
}
