/*
 * Turns message 1 into a call to CityBgLayout.changeLine on the looper thread this handler was
 * created on; every other message code is ignored.
 */
package com.melrolio.kingdom.activity.maincity;

import android.os.Handler;
import android.os.Message;

class ChangeLineHandler extends Handler {
	final CityBgLayout layout;

	ChangeLineHandler(CityBgLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			layout.changeLine();
			break;
		default:
			break;
		}
	}
}
