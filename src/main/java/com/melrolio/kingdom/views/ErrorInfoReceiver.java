/*
 * Broadcast receiver that logs each error broadcast and passes the intent unchanged to handleError
 * on the activity it was built with.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class ErrorInfoReceiver extends BroadcastReceiver {

	private final KingdomFragmentActivty activity;

	ErrorInfoReceiver(KingdomFragmentActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("on error");
		activity.handleError(intent);
	}
}
