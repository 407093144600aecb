/*
 * Adds the sender selected in a ChatBaseFragment to the friend list. It follows the block listener
 * with the two lists swapped: the friend list is capped at 50, a name on the block list is
 * refused, and three reserved names are refused regardless of case. Otherwise it starts an
 * ItemActionTask with request code 102, which answers to the fragment's requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;

class AddFriendClickListener implements View.OnClickListener {

        final ChatBaseFragment fragment;

        AddFriendClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The cap is checked first, so a full friend list reports that error even for a
            // blocked or reserved name.
            if (FriendApi.getFriendList().size() >= 50) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_no_permission_put),
                        fragment.getString(R.string.friend_block_activity_btn_friend)));
                return;
            }

            if (FriendApi.getBlockList().contains(fragment.selectedSender)) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_already_exist), fragment.selectedSender,
                        fragment.getString(R.string.friend_block_activity_btn_block)));
            } else if (fragment.selectedSender.equalsIgnoreCase("admin") ||
                        fragment.selectedSender.equalsIgnoreCase("administrator") ||
                        fragment.selectedSender.equalsIgnoreCase("system")) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_no_permission_put), fragment.selectedSender));
            } else {
                // FriendBlockResponseHandler logs code 102 as a successful friend add and then
                // refreshes the list.
                new ItemActionTask(fragment.requestCallback,
                        102, ItemAction.ADD)
                        .execute(fragment.selectedSender);
            }
        }
    }
