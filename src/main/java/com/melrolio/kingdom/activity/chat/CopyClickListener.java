/*
 * Copies the fragment's selected message text to the clipboard through the fragment, after showing
 * a short confirmation toast. When no content is selected, the click does nothing.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;
import android.widget.Toast;

import com.melrolio.kingdom.R;

class CopyClickListener implements View.OnClickListener {
        final ChatBaseFragment fragment;

        CopyClickListener(ChatBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.selectedContent != null) {
                Toast.makeText(fragment.getActivity(),
                        R.string.chat_activity_copy_successfully,
                        Toast.LENGTH_SHORT).show();
                fragment.copyToClipboard(fragment.getActivity(), fragment.selectedContent);
            }
        }
    }
