/*
 * Receiver tied to one TechItemView that sets the view's boundId to 1 whenever it receives a
 * broadcast, whatever the intent carries.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TechItemReceiver extends BroadcastReceiver {
	final TechItemView itemView;

	TechItemReceiver(final TechItemView itemView_) {
		itemView = itemView_;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		itemView.boundId = 1;
	}
}
