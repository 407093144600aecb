/*
 * A Handler for AllianceMilitaryActivity. Message 81 shows the progress bar and sends a
 * VoidQueryTask of type 272, answered by the activity's callback. Every message, 81 included, is
 * then passed to the base Handler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.task.request.VoidQueryTask;

class MilitaryMessageHandler extends Handler {

	MilitaryMessageHandler(AllianceMilitaryActivity activity) {
		this.activity = activity;
	}
	
	final AllianceMilitaryActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 81:
			activity.getProgressBar().show();
			
			VoidQueryTask task = new VoidQueryTask(activity.callback, 272);
            task.execute();
			break;
		}
		super.handleMessage(msg);
	}

}
