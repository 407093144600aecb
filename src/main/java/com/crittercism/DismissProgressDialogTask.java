package com.crittercism;

final class DismissProgressDialogTask
implements Runnable
{
    final az owner;
    
    DismissProgressDialogTask(az owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run() 
    {
        try {
            // Hides the dialog only while it is showing, but dismisses it whenever it exists; any
            // exception is dropped.
            if(owner.a.a.h != null) {
                if(owner.a.a.h.isShowing())
                    owner.a.a.h.hide();
                owner.a.a.h.dismiss();
            }
        } catch (Exception e) {
            String eString = "EXCEPTION in runOnUiThread: " + e.getClass().getName();
        }
    }
}
