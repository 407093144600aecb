/*
 * On click, writes a login file for a new Account built from LoginUtil.getPassportId(), using the
 * rename activity's renameContext. It then broadcasts the load-quit intent.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.LoginUtil;

class RenameConfirmClickListener implements View.OnClickListener{
	final RenameActivityCallback owner;
	RenameConfirmClickListener(final RenameActivityCallback owner){
		this.owner=owner;
	}
	public void onClick(View v){
		LoginUtil.writeLoginFile(this.owner.activity.renameContext, new Account(LoginUtil.getPassportId()));
		// The broadcast is sent through the application context of Kingdom.instance, not through
		// the activity's own context.
		Kingdom.instance.getApplicationContext().sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
	}
}
