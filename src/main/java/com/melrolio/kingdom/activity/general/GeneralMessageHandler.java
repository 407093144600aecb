package com.melrolio.kingdom.activity.general;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the progress bar and refreshes the views of the {@link GeneralActivity} when notified.
 * 
 */
class GeneralMessageHandler extends Handler {
	final GeneralActivity activity;

	GeneralMessageHandler(GeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 81 hides the progress bar and redraws the views. Other codes reach only the base
		// handler.
		case 81:
			activity.getProgressBar().hide();
			activity.refreshInfo();
			break;
		}

		super.handleMessage(msg);
	}
}
