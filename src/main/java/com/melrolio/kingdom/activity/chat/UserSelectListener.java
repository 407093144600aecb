/*
 * Records a user picked from the list as either the activity's selected friend or its selected
 * blocked user, depending on the activity's current mode. It also shows that name in the
 * selected-user label.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.R;

class UserSelectListener implements UserSelectCallback {
    final FriendBlockActivity activity;

    UserSelectListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSelected(String userName) {
        switch (activity.mode) {
        case FRIEND:
            // The friend and blocked selections are stored separately, so switching mode keeps the
            // last pick of each.
            activity.selectedFriend = userName;
            activity.selectedUserView.setText(String.format(activity
                    .getString(R.string.friend_block_activity_selected_user),
                    activity.selectedFriend));
            break;

        case BLOCK:
            activity.selectedBlocked = userName;
            activity.selectedUserView.setText(String.format(activity
                    .getString(R.string.friend_block_activity_selected_user),
                    activity.selectedBlocked));
            break;

        default:
            break;
        }
    }
}
