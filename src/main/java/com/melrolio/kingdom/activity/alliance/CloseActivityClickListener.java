/*
 * Dialog button handler that finishes the member-list activity; it is attached when action 41
 * returns an error message.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener{
	final MemberListResponseHandler owner;
	CloseActivityClickListener(MemberListResponseHandler owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
}
