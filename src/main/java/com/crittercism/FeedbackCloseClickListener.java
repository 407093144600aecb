/*
 * Dialog button handler that sends message 3 to the activity's handler j, ignoring any failure. It
 * then sets result code 0 with the buildResultIntent intent, calls
 * NewFeedbackCreateJavascriptInterface.b() and finishes the activity. Only the message number
 * differs from the cancel and exit handlers.
 */
package com.crittercism;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedbackCloseClickListener
implements DialogInterface.OnClickListener
{
    final NewFeedbackCreateActivity activity;
    
    FeedbackCloseClickListener(NewFeedbackCreateActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        try {
            activity.j.sendEmptyMessage(3);
        } catch(Exception e) {
            
        }
        Intent resultIntent = NewFeedbackCreateActivity.buildResultIntent(activity);
        activity.setResult(0, resultIntent);
        
        NewFeedbackCreateJavascriptInterface.b();
        
        activity.finish();
    }
}
