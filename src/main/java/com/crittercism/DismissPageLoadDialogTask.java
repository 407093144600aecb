/*
 * Posted to the UI thread by the page load timeout task to close the create activity's dialog g,
 * which is hidden first if showing and then dismissed; any exception is dropped.
 */
package com.crittercism;

final class DismissPageLoadDialogTask
implements Runnable
{
    final FeedbackCreatePageLoadTimeoutTask owner;
    DismissPageLoadDialogTask(FeedbackCreatePageLoadTimeoutTask owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        try {
            if(owner.owner.activity.g != null) {
                if(owner.owner.activity.g.isShowing())
                    owner.owner.activity.g.hide();
                owner.owner.activity.g.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
