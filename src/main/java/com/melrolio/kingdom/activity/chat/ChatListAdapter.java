/*
 * Adapts one of the shared static lists in Contributor to chat rows. setChatType chooses the list
 * and the adapter reads it in place, so changes made elsewhere appear after notifyDataSetChanged.
 * Each row carries its ChatMessageHolder as a tag.
 */
package com.melrolio.kingdom.activity.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.data.Chat;

import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {
	
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_WORLD = 1;
	public static final int TYPE_ALLIANCE = 2;
	public static final int TYPE_PRIVATE = 3;
	
	public ArrayList messages = null;
	
	private int chatType = TYPE_UNKNOWN;
	private final LayoutInflater inflater;
	
	public ChatListAdapter(Activity context){
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * TYPE_UNKNOWN or any other value changes only chatType and leaves messages as it was.
	 */
	public void setChatType(int type){
		chatType = type;
		if(chatType == TYPE_WORLD){
			messages = Contributor.buildingItems;
		}else if(chatType == TYPE_ALLIANCE){
			messages = Contributor.techItems;
		}else if(chatType == TYPE_PRIVATE){
			messages = Contributor.armyItems;
		}
	}
	
	@Override
	public int getCount() {
		// A null list, before setChatType picks one, counts as empty, so getView is not asked for
		// rows.
		return (messages == null) ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return (messages == null) ? null :messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ChatMessageHolder holder = null;

		// A new row is inflated on every call; convertView is not reused.
		view = inflater.inflate(R.layout.chat_list_item, parent, false);
		holder = new ChatMessageHolder(view);
		Chat item = (Chat) messages.get(position);
		// With TYPE_UNKNOWN the row is shown unbound.
		if(chatType != 0){
			holder.bind(chatType, item.sendTime,
					item.userName, item.msg, item.userId, item.userType,
					item.userType2, item.pvpRank, item.pvpRank2, item.honor);
		}
		view.setTag(holder);
		return view;
	}
	
}
