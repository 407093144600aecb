package com.crittercism;

import com.crittercism.app.Crittercism;

final class SubmitSpringboardFeedbackTask
implements Runnable
{
    final NewFeedbackSpringboardActivity activity;
    
    SubmitSpringboardFeedbackTask(NewFeedbackSpringboardActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run() 
    {
        // Does nothing when loadException is null; failures from the call are swallowed so this runnable never
        // throws.
        if(activity.loadException != null) {
            try
            {
                Crittercism.a().a(activity.loadException);
            }
            catch(Exception e2)
            {
            }
        }
    }
}
