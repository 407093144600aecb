/*
 * Dialog button handler that sends message 15 to the activity's handler j, ignoring any failure.
 * It then sets result code 0 with the buildResultIntent intent, calls
 * NewFeedbackCreateJavascriptInterface.b() and finishes the activity.
 */
package com.crittercism;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedbackExitClickListener
implements DialogInterface.OnClickListener
{
    final NewFeedbackCreateActivity activity;
    
    FeedbackExitClickListener(NewFeedbackCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
          activity.j.sendEmptyMessage(15);
        } catch(Exception e) {
        }
        Intent resultIntent = NewFeedbackCreateActivity.buildResultIntent(activity);
        activity.setResult(0, resultIntent);
        
        NewFeedbackCreateJavascriptInterface.b();
        
        activity.finish();
    }
}
