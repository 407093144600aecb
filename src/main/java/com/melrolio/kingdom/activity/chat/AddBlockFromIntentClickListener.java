/*
 * Blocks a user named by the "value" string extra of an Intent, on behalf of a
 * FriendBlockActivity. It makes the same checks as the fragment-based block listener: a 50-entry
 * cap on the block list, no blocking of a current friend, and three reserved names compared
 * without regard to case. When all checks pass, it shows the activity's progress bar and runs a
 * ListActionTask with request code 105, which reports to the activity's requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;
import com.melrolio.kingdom.log.KingdomLog;

class AddBlockFromIntentClickListener implements View.OnClickListener {

        final FriendBlockActivity context;
        private final Intent intent;

        AddBlockFromIntentClickListener(FriendBlockActivity context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            // The name is read at click time, not when the listener is built. The Intent must
            // carry extras with a "value" string, because the reserved-name check below calls
            // equalsIgnoreCase on this name.
            String userName = intent.getExtras().getString("value");
            KingdomLog.info("username:" + userName);
            if (FriendApi.getBlockList().size() >= 50) {
                context.showError(String.format(context.getString(R.string.friend_block_activity_no_permission_put),
                        context.getString(R.string.friend_block_activity_btn_block)));
                return;
            }

            if (FriendApi.getFriendList().contains(userName)) {
                context.showError(String.format(context.getString(R.string.friend_block_activity_already_exist), userName,
                        context.getString(R.string.friend_block_activity_btn_friend)));
            } else if (userName.equalsIgnoreCase("admin") ||
                        userName.equalsIgnoreCase("administrator") ||
                        userName.equalsIgnoreCase("system")) {
                context.showError(String.format(context.getString(R.string.friend_block_activity_no_permission_put), userName));
            } else {
                // The progress bar is shown only on the path that starts the task; every refusal
                // path ends without showing it.
                context.getProgressBar().show();
                new ListActionTask(context.requestCallback,
                        105, ListAction.ADD)
                        .execute(userName);
            }
        }
    }
