/*
 * Forwards a click on a user row to that row's listener with the row's userName; with no listener
 * set, the click does nothing.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

class ChatOwnerClickListener implements View.OnClickListener {

	final UserListItemView owner;

	ChatOwnerClickListener(UserListItemView o) {
		owner = o;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.listener != null) {
			owner.listener.onUserSelected(owner.userName);
		}
	}

}
