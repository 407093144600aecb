/*
 * Broadcast receiver that logs each quit broadcast and passes the intent unchanged to handleClose
 * on the activity given at construction.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class FragmentActivityQuitReceiver extends BroadcastReceiver {

	private final KingdomFragmentActivty activity;

	FragmentActivityQuitReceiver(KingdomFragmentActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("on quit");
		activity.handleClose(intent);
	}
}
