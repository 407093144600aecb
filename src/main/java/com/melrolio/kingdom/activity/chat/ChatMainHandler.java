/*
 * Runs on the main thread the poll ticks that PollTask posts, issuing one status request 98 per
 * tick and recording when it was sent.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.chat.StatusTask;

class ChatMainHandler extends Handler {

	final ChatMainActivity activity;

	ChatMainHandler(ChatMainActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// periodic request for new chat messages
		case 131073:
			KingdomLog.info("ON_LOOP_GET_ALL_MSG");
			if (activity.firstLoad) {
				activity.getProgressBar().show();
				activity.firstLoad = false;
			}
			new StatusTask(activity.requestCallback, 98).execute();
			// Set when the request is issued, so the next poll comes at least 12 seconds later
			// whether or not this one has answered.
			activity.lastPollTime = System.currentTimeMillis();
			break;
		}
		super.handleMessage(msg);
	}

}
