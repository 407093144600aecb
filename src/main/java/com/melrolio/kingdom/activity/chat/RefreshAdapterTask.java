/*
 * Redraws a chat tab's list from its shared message list; it runs on the thread of the tab's
 * mainHandler.
 */
package com.melrolio.kingdom.activity.chat;

class RefreshAdapterTask implements Runnable{
	
	final NewMessageReceiver receiver;

	RefreshAdapterTask(NewMessageReceiver r){
		receiver = r;
	}
	
	@Override
	public void run() {
		if (receiver.fragment.getChatAdapter() != null) {
			receiver.fragment.getChatAdapter().notifyDataSetChanged();
		}
	}
}
