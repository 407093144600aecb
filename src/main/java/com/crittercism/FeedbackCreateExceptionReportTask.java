/*
 * Runnable that hands its stored exception to Crittercism.a().a(...); an Exception thrown by that
 * call is caught and dropped, so it does not reach the thread running the task.
 */
package com.crittercism;

import com.crittercism.app.Crittercism;

final class FeedbackCreateExceptionReportTask
implements Runnable
{
    final NewFeedbackCreateActivity activity;
    Exception exception = null;
    
    public FeedbackCreateExceptionReportTask(NewFeedbackCreateActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        try
        {
            Crittercism.a().a(exception);
        }
        catch(Exception e2)
        {
        }
    }
}
