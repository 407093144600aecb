/*
 * Dialog button handler that finishes the pending-members activity; it is attached to the dialog
 * shown after action 53.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class CloseUnapprovedClickListener implements View.OnClickListener{
	final UnapprovedMembersListener owner;
	CloseUnapprovedClickListener(UnapprovedMembersListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
	
}
