/*
 * Closes the springboard activity's progressDialog, reached through the PageLoadTimeoutRunnable's
 * springboard field. A null dialog is skipped, a showing one is hidden before it is dismissed, and
 * any exception from these calls is swallowed.
 */
package com.crittercism;

final class DismissProgressDialogTask
implements Runnable
{
    final PageLoadTimeoutRunnable owner;
    
    DismissProgressDialogTask(PageLoadTimeoutRunnable owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run() 
    {
        try {
            if(owner.springboard.activity.progressDialog != null) {
                if(owner.springboard.activity.progressDialog.isShowing())
                    owner.springboard.activity.progressDialog.hide();
                owner.springboard.activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
