/*
 * Dialog button handler that sends message 12 to the activity's handler j, ignoring any failure,
 * then reloads web view c; the reload runs even if sending fails.
 */
package com.crittercism;

import android.content.DialogInterface;

final class FeedbackReloadClickListener
implements DialogInterface.OnClickListener
{
    final NewFeedbackCreateActivity activity;
    
    FeedbackReloadClickListener(NewFeedbackCreateActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.j.sendEmptyMessage(12);
        } catch(Exception e) {
            
        }
        activity.c.reload();
    }
}
