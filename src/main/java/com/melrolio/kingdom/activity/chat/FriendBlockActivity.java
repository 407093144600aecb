/*
 * Screen for viewing and editing the friend and block lists and for picking a private-chat
 * recipient. mode selects which list the single UserListAdapter shows. setMode updates the hint
 * and calls refreshList, which also resets the selection to the list's first entry. Add and remove
 * open dialogs whose confirm listeners receive this activity, and OK returns selectedFriend to the
 * caller under the extra "selectedusername". Lists not yet loaded are requested in onCreate with
 * requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;
import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;

public class FriendBlockActivity extends KingdomActivty implements View.OnClickListener {

	/**
	 * Current selection in each list; refreshList sets each one to the first entry or to null, and
	 * remove does nothing while it is null.
	 */
	String selectedFriend;
	String selectedBlocked;

	/**
	 * Starts at FRIEND; initViews also calls setMode(FRIEND), so the hint and the list are filled
	 * at once.
	 */
	ListType mode = ListType.FRIEND;
	private Button friendButton;
	private Button blockButton;
	private Button addButton;
	private Button removeButton;
	private Button okButton;

	private TextView hintView;
	TextView selectedUserView;
	private ListView userList;

	private UserListAdapter userAdapter;

	private Context context;

	private void setMode(ListType type) {
		mode = type;
		switch (mode){
		case FRIEND:
			hintView.setText(R.string.friend_block_activity_hint_friend);
			break;
		case BLOCK:
			hintView.setText(R.string.friend_block_activity_hint_block);
			break;
		default:
			break;
		}
		refreshList();
	}

	private void initViews() {
		friendButton = (Button) findViewById(R.id.button_friend);
		friendButton.setOnClickListener(this);

		blockButton = (Button) findViewById(R.id.button_block);
		blockButton.setOnClickListener(this);

		addButton = (Button) findViewById(R.id.button_add);
		addButton.setOnClickListener(this);
		
		removeButton = (Button) findViewById(R.id.button_remove);
		removeButton.setOnClickListener(this);
		
		okButton = (Button) findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		
		hintView = (TextView) findViewById(R.id.textview_hint);

		selectedUserView = (TextView) findViewById(R.id.textview_selected_user);
		userList = (ListView) findViewById(R.id.listview_user_list);

		UserSelectListener selectListener = new UserSelectListener(this);
		userAdapter = new UserListAdapter(this, selectListener);
		userList.setAdapter(userAdapter);
		
		// Needs hintView, selectedUserView and userAdapter, so it must stay after they are
		// assigned.
		setMode(ListType.FRIEND);
	}
	
	/**
	 * Example: with friends [a, b] in friend mode, selectedFriend becomes a and the label shows a;
	 * with no friends it becomes null and the label shows an empty name. Any earlier selection is
	 * dropped on each call.
	 */
	final void refreshList() {
		getProgressBar().hide();
		switch (mode) {
		case FRIEND:
			userAdapter.setUsers(FriendApi.getFriendList());
			userAdapter.notifyDataSetChanged();
			if (FriendApi.getFriendList().size() > 0){
				selectedFriend = (String) FriendApi.getFriendList().get(0);
				selectedUserView.setText(String.format(
						getString(R.string.friend_block_activity_selected_user), selectedFriend));
			} else {
				selectedFriend = null;
				selectedUserView.setText(String.format(
						getString(R.string.friend_block_activity_selected_user), ""));				
			}
			break;
		case BLOCK:
			userAdapter.setUsers(FriendApi.getBlockList());
			userAdapter.notifyDataSetChanged();
			if (FriendApi.getBlockList().size() > 0){
				selectedBlocked = (String) FriendApi.getBlockList().get(0);
				selectedUserView.setText(String.format(
						getString(R.string.friend_block_activity_selected_user), selectedBlocked));
			} else {
				selectedBlocked = null;
				selectedUserView.setText(String.format(
						getString(R.string.friend_block_activity_selected_user), ""));				
			}
			break;
		default:
			break;
		}
	}

	private void onAddClicked() {
		// The same Intent instance is given to showDialog and to the confirm listener, so both
		// work on one object.
		Intent intent = new Intent();
		switch (mode){
		case FRIEND:
			showDialog(this, String.format(getString(R.string.friend_block_activity_add_ensure), 
					getString(R.string.friend_block_activity_btn_friend)), intent,
					new AddFriendFromIntentClickListener(this, intent));
			break;
		case BLOCK:
			showDialog(this, String.format(getString(R.string.friend_block_activity_add_ensure),
					getString(R.string.friend_block_activity_btn_block)), intent,
					new AddBlockFromIntentClickListener(this, intent));
			break;
		default:
			break;
		}
	}
	
	private void onRemoveClicked() {
		switch (mode){
		case FRIEND:
			// With an empty list there is no selection and the button does nothing.
			if (selectedFriend != null)
			showConfirm(String.format(getString(R.string.friend_block_activity_delete_ensure), 
					selectedFriend, getString(R.string.friend_block_activity_btn_friend)),
					new RemoveFriendButtonListener(this));
			break;
		case BLOCK:
			if (selectedBlocked != null)
			showConfirm(String.format(getString(R.string.friend_block_activity_delete_ensure),
					selectedBlocked, getString(R.string.friend_block_activity_btn_block)),
					new RemoveBlockButtonListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button_friend:
			setMode(ListType.FRIEND);
			break;
		case R.id.button_block:
			setMode(ListType.BLOCK);
			break;
		case R.id.button_add:
			onAddClicked();
			break;
		case R.id.button_remove:
			onRemoveClicked();
			break;
		case R.id.button_ok:
			Intent intent = new Intent();
			// The extra is added only if the friend list is not empty, and it holds selectedFriend
			// even while the block list is on screen; the caller treats a missing or empty name as
			// no choice.
			if (FriendApi.getFriendList() != null && FriendApi.getFriendList().size()>0){
				intent.putExtra("selectedusername", selectedFriend);
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_friend_block);
		context = this;
		initViews();
		
		// Each missing list is requested on its own, 101 for friends and 104 for blocks; when
		// neither is loaded, both requests run at once.
		if (!FriendApi.isFriendListLoaded()) {
			getProgressBar().show();
			new ItemActionTask(requestCallback, 101, ItemAction.GETLIST).execute();
		}
		
		if (!FriendApi.isBlockListLoaded()) {
			getProgressBar().show();
			new ListActionTask(requestCallback, 104, ListAction.GETLIST).execute();
		}	
	}

	public FeedbackMessageHandler requestCallback = new FriendBlockResponseHandler(this,
	            this,this);

}
