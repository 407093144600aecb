/*
 * Supplies a list widget with user names, one UserListItemView per row. setUsers replaces the
 * whole name list. getView reuses a recycled row when it is given one, then sets that row's name
 * and the shared selection callback. Item ids are simply the row positions.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter {

    private ArrayList<String> users = new ArrayList<String>();
    private Context context;
    UserSelectCallback listener;

    public UserListAdapter(Context context, UserSelectCallback listener) {
        super();
        this.context = context;

        this.listener = listener;
    }

    /**
     * Copies the given names into the adapter's own list, so later changes to the caller's list
     * are not seen; a null argument empties the list.
     */
    public void setUsers(ArrayList<String> array) {
        synchronized (users) {
            users.clear();
            if (array != null) {
                users.addAll(array);
            }
        }
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserListItemView view;
        if (convertView == null) {
            view = new UserListItemView(context);
        } else {
            // Recycled rows are cast back to UserListItemView, since getView creates only rows of
            // that type.
            view = (UserListItemView) convertView;
        }
        String user = users.get(position);

        view.setListeners(listener);
        view.setUserName(user);
        view.invalidate();

        return view;
    }

}
