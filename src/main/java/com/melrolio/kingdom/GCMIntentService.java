/*
 * Handles push messages and registration for the app. An incoming intent's payload string goes to
 * NotificationHelper and is then shown as a status-bar notification that opens WelcomeActivity
 * when tapped. A new registration id is sent to the game server through GameApi, and the other
 * overrides do nothing or defer to the superclass.
 */
package com.melrolio.kingdom;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.NotificationHelper;
import com.melrolio.kingdom.contributor.GameApi;

public class GCMIntentService extends GCMBaseIntentService {
   

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }
    private static void showNotification(Context context,String content){
    	long when = System.currentTimeMillis();
		String title = context.getString(R.string.app_name);
		String tickerText = content;
    	final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent i = new Intent(context, WelcomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing WelcomeActivity at the top of the stack
		// instead of starting another copy.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Android 12 and later require the mutability flag.
		PendingIntent contentIntent = PendingIntent
				.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
		Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.notification_icon)
				.setTicker(tickerText).setWhen(when).setContentTitle(title)
				.setContentText(content).setContentIntent(contentIntent).build();
		// Auto-cancel removes the notification once the user taps it.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// A fixed id of 0 means each new message replaces the previous notification instead of
		// adding another.
		int xmlId = 0;
		nm.notify(xmlId, n);
	      
    }
    @Override  
    protected void a(Context context, Intent intent) {  
        // A null intent is ignored, but a missing payload extra gives null content, which is still
        // handed on and shown.
        if(intent!=null){   
        	String content=intent.getStringExtra("payload");
        	NotificationHelper.handlePayload(context, content);
        	showNotification(context,content);
        }  
    }  
  
    @Override  
    protected void a(Context context, int errorId) {  
    	
    }  
  
    @Override  
    protected boolean a(Context context, String errorId) {  
        return super.a(context, errorId);  
    }  
  
    @Override  
    public void b(Context context, String registrationId) {  
    } 
	@Override
	protected void c(Context context, String registrationId) {
		// Registration errors are printed and swallowed, so exceptions never propagate out of this
		// callback.
		try {
			GameApi.registerDeviceToken(registrationId);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	@Override
	protected void d(Context context, String registrationId) {
		
	}
  
  
}
