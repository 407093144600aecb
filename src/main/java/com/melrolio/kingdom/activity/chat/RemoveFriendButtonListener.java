/*
 * Removes the friend selected in a FriendBlockActivity from the friend list. It shows the progress
 * bar and runs an ItemActionTask with request code 103, which FriendBlockResponseHandler answers
 * by logging and refreshing the list.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;

class RemoveFriendButtonListener implements View.OnClickListener {

        final FriendBlockActivity context;

        RemoveFriendButtonListener(FriendBlockActivity context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            context.getProgressBar().show();
            new ItemActionTask(context.requestCallback,
                    103, ItemAction.REMOVE)
                    .execute(context.selectedFriend);
        }
    }
