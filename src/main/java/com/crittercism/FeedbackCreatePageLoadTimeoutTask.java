/*
 * Watchdog run on its own thread for each page start. After sleeping 15 seconds it reads the
 * client's pageLoading flag and, if the flag is still set, posts the dialog dismissal to the UI
 * thread, sends message 5 to handler j and stops web view c.
 */
package com.crittercism;

final class FeedbackCreatePageLoadTimeoutTask
implements Runnable
{
    final FeedbackCreateWebViewClient owner;
    
    FeedbackCreatePageLoadTimeoutTask(FeedbackCreateWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(15000);
        } catch (InterruptedException e) {
        } catch (Exception e) {
        }
        // a page still loading after the wait counts as timed out
        if(owner.pageLoading)
        {
            owner.activity.runOnUiThread(new DismissPageLoadDialogTask(this));
            owner.activity.j.sendEmptyMessage(5);
            
            try {
                if(owner.activity.c != null)
                    owner.activity.c.stopLoading();
            } catch(Exception e) {
            }
        }
    }
}
