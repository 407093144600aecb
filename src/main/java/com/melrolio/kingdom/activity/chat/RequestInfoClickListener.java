/*
 * Shows the progress bar, then starts two requests for the selected sender. The first is a
 * LookupTask with code 261 that reports to the fragment's callback. The second is a NameQueryTask
 * with code 292 that is given no callback.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.chat.LookupTask;
import com.melrolio.kingdom.task.chat.NameQueryTask;

class RequestInfoClickListener implements View.OnClickListener {
        final ChatBaseFragment fragment;

        RequestInfoClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.getProgressBar().show();
            new LookupTask(fragment.requestCallback, 261).execute(fragment.selectedSender);
            new NameQueryTask(null, 292).execute(fragment.selectedSender);
        }
    }
