/*
 * Stand-in for the GCM client library's base service (com.google.android.gcm), which no registry
 * serves. It turns the registration and message intents that GCMBroadcastReceiver hands on into
 * the callbacks the app's services override, under both sets of names they use.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
            String id = intent.getStringExtra("registration_id");
            if (intent.getStringExtra("unregistered") != null) {
                d(this, intent.getStringExtra("unregistered"));
            } else if (id != null) {
                c(this, id);
            } else {
                b(this, intent.getStringExtra("error"));
            }
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            a(this, intent.getIntExtra("total_deleted", 0));
        } else {
            a(this, intent);
        }
    }

    /** A message arrived. */
    protected void a(Context context, Intent intent) {
        onMessage(context, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }

    /** The server deleted pending messages. */
    protected void a(Context context, int total) {
        onDeletedMessages(context, total);
    }

    protected void onDeletedMessages(Context context, int total) {
    }

    /** A recoverable error; true retries. */
    protected boolean a(Context context, String errorId) {
        return onRecoverableError(context, errorId);
    }

    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    /** An error. */
    public abstract void b(Context context, String errorId);

    /** Registered with the given token. */
    protected abstract void c(Context context, String registrationId);

    /** Unregistered. */
    protected abstract void d(Context context, String registrationId);
}
