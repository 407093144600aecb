/*
 * Handles GCM callbacks. Each incoming message has its payload extra processed and is then shown
 * as a notification, and a new registration id is sent to the game server. The other callbacks do
 * nothing or defer to the library. Every notification uses id 0 and request code 0 and opens
 * WelcomeActivity.
 */
package com.melrolio.kingdom.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameApi;

public class GCMIntentService extends GCMBaseIntentService{
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	
	  @Override
	  protected void onDeletedMessages(Context context, int total) {
	  }
	  @Override
	  protected void onMessage(Context context, Intent intent) {
	    String message=null;
	    if(intent!=null){
		    // If the payload extra is missing this is null, and the null is still passed to both
		    // calls below.
		    message = intent.getStringExtra("payload");
		    NotificationHelper.processPayload(context, message);
		    showNotification(context,message);
	    }
	  }
	  @Override
	  protected boolean onRecoverableError(Context context, String errorId) {
	    return super.onRecoverableError(context, errorId);
	  }
	  @Override
	  public void b(Context context, String value) {
	  }
	  @Override
	  protected void c(Context context, String registrationId) {
		  try {

				// Any exception is only printed, so a failed registration is not retried here.
				GameApi.registerDeviceToken(registrationId);


			}catch(Exception e) {
				e.printStackTrace();
			}
		
	  }
	  @Override
	  protected void d(Context context, String value) {
	  }
	  
	  /**
	   * Issues a notification to inform the user that server has sent a message.
	   */
	  private static void showNotification(Context context, String message) {
	    // Prepare intent which is triggered if the
	    // notification is selected:
	    long when = System.currentTimeMillis();
	    NotificationManager notificationManager = (NotificationManager)
	            context.getSystemService(Context.NOTIFICATION_SERVICE);
	    String title = context.getString(R.string.app_name);
	    Intent notificationIntent = new Intent(context, WelcomeActivity.class);
	    // Together, CLEAR_TOP and SINGLE_TOP bring an existing WelcomeActivity to the front and
	    // close the activities above it, instead of stacking a new copy.
	    notificationIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    // Request code 0 means every notification shares one PendingIntent; Android 12 and later
	    // require the mutability flag.
	    PendingIntent intent =
	            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
	    Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
	            .setTicker(message).setWhen(when).setContentTitle(title)
	            .setContentText(message).setContentIntent(intent).build();
	    // Removes the notification once the user taps it.
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;

	    // Use all default notification effects
	    notification.defaults = -1;

	    // Because the id is fixed at 0, each new message replaces the notification still showing
	    // instead of adding another.
	    notificationManager.notify(0, notification);        
	  }
	}
