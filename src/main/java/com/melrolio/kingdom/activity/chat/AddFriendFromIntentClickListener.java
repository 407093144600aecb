/*
 * Adds to the friend list a user named by an Intent's "value" extra, on behalf of a
 * FriendBlockActivity. It logs the name, then refuses in three cases: the friend list has 50 or
 * more entries, the name is on the block list, or the name equals one of three reserved names
 * regardless of case. Otherwise it shows the activity's progress bar and starts an ItemActionTask
 * with request code 102, whose outcome reaches the activity's requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;
import com.melrolio.kingdom.log.KingdomLog;

class AddFriendFromIntentClickListener implements View.OnClickListener {

        final FriendBlockActivity activity;
        private final Intent intent;

        AddFriendFromIntentClickListener(FriendBlockActivity context, Intent intent) {
            activity = context;
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            // The Intent must have extras, and the "value" extra must be present, because the
            // reserved-name check below calls a method on this name.
            String userName = intent.getExtras().getString("value");
            KingdomLog.info("username:" + userName);
            if (FriendApi.getFriendList().size() >= 50) {
                activity.showError(String.format(activity.getString(R.string.friend_block_activity_no_permission_put),
                        activity.getString(R.string.friend_block_activity_btn_friend)));
                return;
            }

            // The block-list lookup is case-sensitive. For example, a blocked "Bob" does not stop
            // adding "bob", yet "ADMIN" is still caught below.
            if (FriendApi.getBlockList().contains(userName)) {
                activity.showError(String.format(activity.getString(R.string.friend_block_activity_already_exist), userName,
                        activity.getString(R.string.friend_block_activity_btn_block)));
            } else if (userName.equalsIgnoreCase("admin") ||
                        userName.equalsIgnoreCase("administrator") ||
                        userName.equalsIgnoreCase("system")) {
                activity.showError(String.format(activity.getString(R.string.friend_block_activity_no_permission_put), userName));
            } else {
                activity.getProgressBar().show();
                new ItemActionTask(activity.requestCallback,
                        102, ItemAction.ADD)
                        .execute(userName);
            }
        }
    }
