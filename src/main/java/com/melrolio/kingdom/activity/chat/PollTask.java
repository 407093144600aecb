/*
 * Runs once a second on the Timer thread and asks pollHandler for a poll only when ready is true
 * and 12 000 ms have passed since lastPollTime.
 */
package com.melrolio.kingdom.activity.chat;

import java.util.TimerTask;

class PollTask extends TimerTask {

	final ChatMainActivity activity;

	PollTask(ChatMainActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		if (activity.ready
				&& (System.currentTimeMillis() >= activity.lastPollTime
						+ 12000L)) {
			activity.pollHandler.sendEmptyMessage(131073);
		}
	}

}
