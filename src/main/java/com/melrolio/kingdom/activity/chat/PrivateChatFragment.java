/*
 * Private chat tab: besides the shared list and input, it shows a button naming the recipient. The
 * recipient starts as the first friend and can be changed through FriendBlockActivity. Each
 * message is sent with Scope.PRIVATE together with the chosen name.
 */
package com.melrolio.kingdom.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.task.chat.Scope;
import com.melrolio.kingdom.task.chat.ScopeTask;

public class PrivateChatFragment extends ChatBaseFragment implements
		View.OnClickListener {

	// In private chat mode, a button selects the user the message goes to.
	private Button usernameButton;
	/**
	 * Stays empty until a friend is known or chosen; an empty name is still passed to the send
	 * request.
	 */
	private String selectedUsername = "";

	private ChatListAdapter adapter = null;

	/**
	 * Shows the recipient button, labels it with the first friend or a prompt, then runs initList.
	 * Being private, it does not replace the base class's method of the same name, which still
	 * does the sending.
	 */
	private void sendCurrentMessage() {
		usernameButton = (Button) getView().findViewById(R.id.button_username);
		usernameButton.setOnClickListener(this);
		usernameButton.setVisibility(View.VISIBLE);
		if (FriendApi.getFriendList() != null
				&& FriendApi.getFriendList().size() > 0) {
			selectedUsername = (String) FriendApi.getFriendList().get(0);

			usernameButton.setText(selectedUsername);
		} else {
			usernameButton
					.setText(getString(R.string.private_chat_btn_select));
		}

		super.initList();
	}

	@Override
	protected ChatListAdapter getChatAdapter() {
		if (adapter == null) {
			adapter = new ChatListAdapter(getActivity());
		}
		return adapter;
	}

	@Override
	protected void sendMessage(String msg) {
		new ScopeTask(requestCallback, 97, Scope.PRIVATE).execute(
				msg, selectedUsername);

	}

	@Override
	protected void setChatType() {
		if (adapter != null) {
			adapter.setChatType(ChatListAdapter.TYPE_PRIVATE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 769 is the request code used to open FriendBlockActivity in onClick. A null or empty
		// name resets the button to the prompt but keeps the earlier selectedUsername.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 769) {
			String userName = data.getStringExtra("selectedusername");
			if (userName != null && !userName.equals("")) {
				selectedUsername = userName;
				usernameButton.setText(selectedUsername);
			} else {
				usernameButton.setText(getString(R.string.private_chat_btn_select));
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button_username:
			Intent intent = new Intent(getActivity(), FriendBlockActivity.class);
			startActivityForResult(intent, 769);
			break;
		}
		// Passed on so the send and close buttons still work.
		super.onClick(arg0);
	}

	/**
	 * Replaces the base onViewCreated; initList runs at the end of sendCurrentMessage instead.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		sendCurrentMessage();

	}

}
