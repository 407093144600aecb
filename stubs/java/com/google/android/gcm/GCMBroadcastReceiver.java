/*
 * Stand-in for the GCM client library's receiver (com.google.android.gcm), which no registry
 * serves: it hands each GCM intent on to the app's service.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, getGCMIntentServiceName(context));
        context.startService(intent);
    }

    protected String getGCMIntentServiceName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
