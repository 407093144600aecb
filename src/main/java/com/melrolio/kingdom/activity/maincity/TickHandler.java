/*
 * Calls CityLayout.tick for message 1 on the looper thread that created this handler; other codes
 * only reach Handler's default handling.
 */
package com.melrolio.kingdom.activity.maincity;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler {
	final CityLayout layout;

	TickHandler(CityLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:{
			layout.tick();
		}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
