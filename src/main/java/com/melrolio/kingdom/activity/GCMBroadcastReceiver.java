/*
 * Tells the GCM library that GCMIntentService is the service that handles the messages this
 * receiver gets.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;

public class GCMBroadcastReceiver extends com.google.android.gcm.GCMBroadcastReceiver {

	  @Override
	  protected String getGCMIntentServiceName(Context context) {
	    return GCMIntentService.class.getName();
	  }

	}
