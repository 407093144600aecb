/*
 * Holds the behaviour shared by the three chat tabs. After the view is created, initList binds the
 * subclass's adapter and wires up the list, the input field, and the send and close buttons.
 * Sending is throttled and filtered here, then handed to the subclass's sendMessage, whose request
 * reports back through requestCallback. A long press on a row opens a dialog whose buttons are the
 * listener fields below, chosen by the user's rights and by the friend and block lists. While
 * started, the fragment listens for the new-message broadcast and refreshes its adapter on the
 * main thread.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.contributor.feedback.ViewMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.KingdomFragment;
import com.melrolio.kingdom.views.KingdomToggleButton;

public abstract class ChatBaseFragment extends KingdomFragment implements
		View.OnClickListener, View.OnKeyListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {

	/**
	 * Sender and text of the row last long-pressed, taken from its ChatMessageHolder in
	 * onItemLongClick.
	 */
	String selectedSender;
	String selectedContent;
	private ChatMessageHolder selectedItem = null;
	public EditText inputField;
	KingdomToggleButton sendButton;
	private boolean autoScroll = true;
	
	/**
	 * Static, so one timestamp is shared by every chat tab: a message sent in one tab starts the
	 * 15 second wait in all of them.
	 */
	private static long lastSendTime = 0L;

	/**
	 * Created with the fragment, so it posts to the thread that built it; NewMessageReceiver uses
	 * it to run RefreshAdapterTask there.
	 */
	Handler mainHandler = new Handler();

	private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);

	/**
	 * Order matters: the adapter is set on the list first, then setChatType points it at its
	 * message list, and only then is the list told to redraw. It reads views through getView(), so
	 * it can run only once the view exists, which onViewCreated ensures.
	 */
	protected void initList() {
		if(getChatAdapter() != null){
			setListAdapter(getChatAdapter());
			setChatType();
			getChatAdapter().notifyDataSetChanged();
		}else{
			KingdomLog.error("Chat adapter could not be null");
		}
		getListView().setOnItemLongClickListener(this);
		getListView().setSmoothScrollbarEnabled(true);
		getListView().setOnScrollListener(this);
		// Normal transcript mode scrolls to new rows only while the last row is visible; onScroll
		// turns it off while older rows are being read.
		getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		inputField = (EditText) getView().findViewById(R.id.edittext_message_content);
		inputField.setOnKeyListener(this);

		sendButton = (KingdomToggleButton) getView().findViewById(R.id.button_send);
		sendButton.setText(getString(R.string.chat_activity_send));
		sendButton.setOnClickListener(this);
		sendButton.setFocusable(true);

		Button closeBtn = (Button) getView().findViewById(R.id.button_close);
		closeBtn.setOnClickListener(this);
	}

	/**
	 * The fragment is its own progress bar provider for every chat request it starts.
	 */
	public ViewMessageHandler requestCallback = new ChatRequestCallback(this, this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_send:
			sendCurrentMessage();
			break;
		case R.id.button_close:
			getActivity().finish();
			break;
		}
	}

	/**
	 * Example: when chatUnlimited is not 1, a send 10 000 ms after the previous one fails the 15
	 * 000 ms test and shows the wait message with 15; at 15 001 ms it passes.
	 */
	private void sendCurrentMessage() {
		String msgText = inputField.getText().toString();
		if (ContributorManager.getCities().chatUnlimited == 1 || System.currentTimeMillis()-lastSendTime > 15000L) {
			
			// Text is cut to 1024 characters before the blank test and the word masking, so
			// masking works on the shortened text.
			if (msgText.length() > 1024) {
				msgText = msgText.substring(0, 1024);
			}

			if (!TextUtils2.isBlank(msgText)) {
				
				msgText = TextUtils2.maskWords(msgText, Contributor.bannedWords);
				
				sendMessage(msgText);
				
				// The time is stored only when a message is actually sent; blank input neither
				// sends nor starts the wait.
				lastSendTime = System.currentTimeMillis();

				// The button stays disabled until ChatRequestCallback.onFinished handles request
				// 97.
				sendButton.setValid(false);
				inputField.setText("");
			} else {
				KingdomLog.warn("chat msg is empty.");
			}
		} else {
			showError(String.format(Kingdom.instance.getString(R.string.chat_activity_need_to_wait), 15));
		}
	}

	public void copyToClipboard(Context context, String content) {
		ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(content);
	}

	protected abstract void sendMessage(String message);

	protected abstract ChatListAdapter getChatAdapter();

	protected abstract void setChatType();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.chat_sub_template, null);
	}

	public View.OnClickListener removeFriendListener = new RemoveFriendClickListener(this);

	public View.OnClickListener removeBlockListener = new RemoveBlockClickListener(this);

	public View.OnClickListener addFriendListener = new AddFriendClickListener(this);

	public View.OnClickListener blockListener = new AddBlockClickListener(this);

	public View.OnClickListener muteListener = new RequestInfoClickListener(
			this);

	public View.OnClickListener copyListener = new CopyClickListener(this);

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// The tag is the ChatMessageHolder that ChatListAdapter.getView attaches to each row.
		selectedItem = (ChatMessageHolder) view.getTag();
		selectedSender = selectedItem.getOtherUser();
		selectedContent = selectedItem.getMessageText();
		// Admins, moderators and game masters get a mute option in place of block, and the block
		// list is not consulted for them.
		if (ContributorManager.getCities().isAdmin || ContributorManager.getCities().isModerator || ContributorManager.getCities().isGameMaster) {
			if (FriendApi.getFriendList().contains(selectedSender)) {
				showMessageDialog(String.format(getString(R.string.chat_activity_in_friend_list), selectedSender),
								getString(R.string.chat_activity_remove),
								removeFriendListener);
			} else {
				showConfirmDialog(String.format(getString(R.string.chat_activity_howto_deal), selectedSender), 
						getString(R.string.chat_activity_friend),
						addFriendListener,
						getString(R.string.chat_activity_mute), 
						muteListener, 
						getString(R.string.chat_activity_copy), 
						copyListener);
			}
		} else {
			if (FriendApi.getFriendList().contains(selectedSender)) {
				KingdomLog.info("in friend list");
				showMessageDialog(String.format(getString(R.string.chat_activity_in_friend_list), selectedSender),
								getString(R.string.chat_activity_remove),
								removeFriendListener);
			} else if (FriendApi.getBlockList().contains(selectedSender)) {
				KingdomLog.info("in block list");
				showMessageDialog(String.format(getString(R.string.chat_activity_in_block_list), selectedSender),
								getString(R.string.chat_activity_remove),
								removeBlockListener);
			} else {
				KingdomLog.info("both not in friend list");
				showConfirmDialog(String.format(getString(R.string.chat_activity_howto_deal), selectedSender), 
						getString(R.string.chat_activity_friend), 
						addFriendListener,
						getString(R.string.chat_activity_block), 
						blockListener, 
						getString(R.string.chat_activity_copy), 
						copyListener);
			}
		}
		// False reports the long click as not consumed.
		return false;
	};

	@Override
	public boolean onKey(View arg0, int keyCode, KeyEvent event) {
		KingdomLog.info("keyCode:" + keyCode);
		// Only the key-down half of Enter sends, so one press gives one send; returning false lets
		// the field still handle the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			sendCurrentMessage();
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// The parameters are the first visible row, the visible row count and the total row count.
		// Example: 10 + 5 >= 15 means the last row shows, so new messages auto-scroll; 3 + 5 < 15
		// disables auto-scroll so reading older rows is not interrupted.
		if (arg1 + arg2 >= arg3) {
			try {
				getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
			} catch (IllegalStateException e) {
				KingdomLog.info(e.toString());
			}
		} else {
			try {
				getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			} catch (IllegalStateException e) {
				KingdomLog.info(e.toString());
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// ChatMainCallback broadcasts this action after each successful status request 98; it is
		// unregistered in onStop, since unregistering a receiver that is not registered throws.
		getActivity().registerReceiver(newMessageReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		getActivity().unregisterReceiver(newMessageReceiver);
	}
	
	/**
	 * initList needs the inflated view, so it runs here rather than in onCreateView.
	 */
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initList();
    }
}
