/*
 * Builds one row of the friend or block list. It inflates chat_friend_block_item into itself,
 * keeps the shown name and the callback to notify, and attaches a ChatOwnerClickListener to the
 * name text.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class UserListItemView extends LinearLayout {

    UserSelectCallback listener = null;

    String userName;

    Context context;

    public TextView userNameView;

    public UserListItemView(Context context) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chat_friend_block_item, this, true);

        userNameView = (TextView) findViewById(R.id.textview_username);
        userNameView.setOnClickListener(new ChatOwnerClickListener(this));
    }

    public void setListeners(UserSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the name in the field as well as in the label, and both are replaced each time a
     * recycled row is rebound.
     */
    public void setUserName(String name) {
        userNameView.setText(name);
        userName = name;
    }
}
