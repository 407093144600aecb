/*
 * Stand-in for the GCM client library's registrar (com.google.android.gcm), which no registry
 * serves. There is no GCM server here: registering hands the app a token made on this device, and
 * unregistering hands back the one it had, through the same intents the receiver gets.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class GCMRegistrar {

    static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private GCMRegistrar() {
    }

    /** Registers for the given senders. */
    public static void a(Context context, String... senderIds) {
        deliver(context, "registration_id", token(context, senderIds));
    }

    /** Unregisters. */
    public static void a(Context context) {
        deliver(context, "unregistered", context.getPackageName());
    }

    private static String token(Context context, String... senderIds) {
        String device = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return Integer.toHexString((device + String.join(",", senderIds)).hashCode());
    }

    private static void deliver(Context context, String key, String value) {
        Intent intent = new Intent(REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }
}
