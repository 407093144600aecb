/*
 * Removes the sender selected in a ChatBaseFragment from the friend list by means of an
 * ItemActionTask with request code 103.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;

class RemoveFriendClickListener implements View.OnClickListener {

        final ChatBaseFragment fragment;

        RemoveFriendClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Only a non-null, non-empty selection shows the progress bar and starts the task;
            // otherwise the click is ignored.
            if (fragment.selectedSender != null && !fragment.selectedSender.equals("")) {
                fragment.getProgressBar().show();
                new ItemActionTask(fragment.requestCallback,
                        103, ItemAction.REMOVE)
                        .execute(fragment.selectedSender);
            }
        }
    }
