/*
 * Click handler given to LogoutDialog that restarts the app at WelcomeActivity in a fresh task and
 * clears LogoutDialog.shown.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.WelcomeActivity;

class ReturnToWelcomeListener implements View.OnClickListener{
	final ServerTask owner;

  ReturnToWelcomeListener( ServerTask owner ) {
  	this.owner = owner;
  }

  @Override
  public void onClick(View v) {
		Intent it = new Intent(Kingdom.instance, WelcomeActivity.class);
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Kingdom.instance.startActivity(it);
		// Clearing the flag lets ServerTask show the dialog again for the next feedback with
		// confirm 2001.
		LogoutDialog.shown = false;
  }
}
