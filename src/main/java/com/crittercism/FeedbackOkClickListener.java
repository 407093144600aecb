/*
 * Dialog button handler that only sends message 9 to the activity's handler j, ignoring any
 * failure; it neither sets a result nor finishes the activity.
 */
package com.crittercism;

import android.content.DialogInterface;

final class FeedbackOkClickListener
implements DialogInterface.OnClickListener
{
    final NewFeedbackCreateActivity activity;
    
    FeedbackOkClickListener(NewFeedbackCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.j.sendEmptyMessage(9);
        } catch(Exception e) {
            
        }
    }
}
