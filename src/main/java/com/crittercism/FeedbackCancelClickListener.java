/*
 * Dialog button handler that leaves the feedback create screen, in this order: it sends message 6
 * to the activity's handler j (a failure there is ignored), sets result code 0 with the intent
 * from buildResultIntent, calls NewFeedbackCreateJavascriptInterface.b(), and finishes the
 * activity.
 */
package com.crittercism;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedbackCancelClickListener
implements DialogInterface.OnClickListener  {
    final NewFeedbackCreateActivity activity;
    
    FeedbackCancelClickListener(NewFeedbackCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.j.sendEmptyMessage(6);
        } catch(Exception e) {
            
        }
        Intent resultIntent = NewFeedbackCreateActivity.buildResultIntent(activity);
        activity.setResult(0, resultIntent);
        
        NewFeedbackCreateJavascriptInterface.b();
        
        activity.finish();
    }
}
