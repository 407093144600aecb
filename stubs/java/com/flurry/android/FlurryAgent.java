/*
 * Stand-in for the Flurry analytics client (com.flurry.android.FlurryAgent), which no registry
 * serves. Analytics sessions are not recorded anywhere: both calls do nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
