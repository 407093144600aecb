/*
 * Alliance chat tab: it creates its own ChatListAdapter on first use, points it at the list chosen
 * for TYPE_ALLIANCE, and sends each message as a ScopeTask with Scope.ALLIANCE.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.Scope;
import com.melrolio.kingdom.task.chat.ScopeTask;

public class AllianceChatFragment extends ChatBaseFragment implements View.OnClickListener {

	private ChatListAdapter adapter = null;
	
	@Override
	protected ChatListAdapter getChatAdapter() {
		if(adapter == null){
			adapter = new ChatListAdapter(getActivity());
		}
		return adapter;
	}

	@Override
	protected void sendMessage(String msg) {
		// Request code 97 makes ChatRequestCallback fetch new messages and re-enable the send
		// button when the send ends.
		new ScopeTask(requestCallback, 97, Scope.ALLIANCE).execute(msg);
	}

	@Override
	protected void setChatType() {
		if(adapter != null){
			adapter.setChatType(ChatListAdapter.TYPE_ALLIANCE);
		}
	}
}
