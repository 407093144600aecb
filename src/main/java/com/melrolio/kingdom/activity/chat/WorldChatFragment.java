/*
 * World chat tab: it creates its own ChatListAdapter on first use, points it at the list chosen
 * for TYPE_WORLD, and sends each message as a ScopeTask with Scope.WORLD under request code 97.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.task.chat.Scope;
import com.melrolio.kingdom.task.chat.ScopeTask;

public class WorldChatFragment extends ChatBaseFragment implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {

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
		new ScopeTask(requestCallback, 97, Scope.WORLD).execute(msg);
	}

	@Override
	protected void setChatType() {
		if(adapter != null){
			adapter.setChatType(ChatListAdapter.TYPE_WORLD);
		}
	}
}
