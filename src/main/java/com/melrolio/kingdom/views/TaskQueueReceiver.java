/*
 * On each broadcast, logs it, then calls onTaskQueueLoaded on the owning activity before
 * dismissProgressIfIdle. Because of this order, the idle check runs after the activity has reacted
 * to the load.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class TaskQueueReceiver extends BroadcastReceiver {

	private final KingdomFragmentActivty activity;

	TaskQueueReceiver(KingdomFragmentActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("got intent");
		activity.onTaskQueueLoaded();
		activity.dismissProgressIfIdle();
	}
}
