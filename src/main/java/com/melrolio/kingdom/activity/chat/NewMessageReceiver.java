/*
 * Receives the new-message broadcast for one chat tab and posts a RefreshAdapterTask to that tab's
 * mainHandler, which redraws the list on the handler's thread.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewMessageReceiver extends BroadcastReceiver {

	final ChatBaseFragment fragment;

	NewMessageReceiver(ChatBaseFragment f) {
		fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.mainHandler.post(new RefreshAdapterTask(this));
	}

}
