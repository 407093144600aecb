/*
 * Blocks the sender currently selected in a ChatBaseFragment when a button is clicked. It shows an
 * error instead in three cases: the block list already holds 50 or more names, the sender is on
 * the friend list, or the sender matches one of three reserved names. Otherwise it starts a
 * ListActionTask with request code 105, and the result goes to the fragment's requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;

class AddBlockClickListener implements View.OnClickListener {

        final ChatBaseFragment fragment;

        AddBlockClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The cap counts entries already stored, so with 50 entries the 51st add is refused
            // before any name is checked.
            if (FriendApi.getBlockList().size() >= 50) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_no_permission_put),
                        fragment.getString(R.string.friend_block_activity_btn_block)));
                return;
            }

            // Friend membership uses contains and so is case-sensitive, while the reserved-name
            // check below ignores case.
            if (FriendApi.getFriendList().contains(fragment.selectedSender)) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_already_exist), fragment.selectedSender,
                        fragment.getString(R.string.friend_block_activity_btn_friend)));
            } else if (fragment.selectedSender.equalsIgnoreCase("admin") ||
                        fragment.selectedSender.equalsIgnoreCase("administrator") ||
                        fragment.selectedSender.equalsIgnoreCase("system")) {
                fragment.showError(String.format(fragment.getString(R.string.friend_block_activity_no_permission_put), fragment.selectedSender));
            } else {
                // FriendBlockResponseHandler treats code 105 as a successful block add and answers
                // it by refreshing the list.
                new ListActionTask(fragment.requestCallback,
                        105, ListAction.ADD)
                        .execute(fragment.selectedSender);
            }
        }
    }
