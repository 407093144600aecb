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
        // Does nothing when f is null; failures from the call are swallowed so this runnable never
        // throws.
        if(activity.f != null) {
            try
            {
                Crittercism.a().a(activity.f);
            }
            catch(Exception e2)
            {
            }
        }
    }
}
