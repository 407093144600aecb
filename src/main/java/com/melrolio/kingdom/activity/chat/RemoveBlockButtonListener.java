/*
 * Unblocks the user currently selected in a FriendBlockActivity. It shows the progress bar and
 * starts a ListActionTask with request code 112, which FriendBlockResponseHandler logs as a block
 * removal before refreshing the list.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;

class RemoveBlockButtonListener implements View.OnClickListener {

        final FriendBlockActivity context;

        RemoveBlockButtonListener(FriendBlockActivity context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            context.getProgressBar().show();
            new ListActionTask(context.requestCallback,
                    112, ListAction.REMOVE)
                    .execute(context.selectedBlocked);
        }
    }
