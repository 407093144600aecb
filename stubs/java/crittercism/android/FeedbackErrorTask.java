/*
 * Stand-in for the feedback SDK's error reporter (crittercism.android), which no registry serves:
 * run on a worker thread, it reports a handled exception; a failure there is dropped.
 */
package crittercism.android;

import android.app.Activity;

import com.crittercism.app.Crittercism;

public class FeedbackErrorTask implements Runnable {

    private final Exception exception;

    public FeedbackErrorTask(Activity activity, Exception exception) {
        this.exception = exception;
    }

    @Override
    public void run() {
        try {
            Crittercism.a().a(exception);
        } catch (Exception e) {
        }
    }
}
