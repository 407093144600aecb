/*
 * Unblocks the sender selected in a ChatBaseFragment by starting a ListActionTask with request
 * code 112, which reports to the fragment's requestCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;

class RemoveBlockClickListener implements View.OnClickListener {

        final ChatBaseFragment fragment;

        RemoveBlockClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // A null or empty selection makes the click do nothing, so the progress bar is shown
            // only when a task actually starts.
            if (fragment.selectedSender != null && !fragment.selectedSender.equals("")) {
                fragment.getProgressBar().show();
                new ListActionTask(fragment.requestCallback,
                        112, ListAction.REMOVE)
                        .execute(fragment.selectedSender);
            }
        }
    }
