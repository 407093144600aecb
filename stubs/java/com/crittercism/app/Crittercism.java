/*
 * Stand-in for the feedback SDK's entry point (com.crittercism.app.Crittercism), which no
 * registry serves. It holds the host's context and forum app id, turns layout sizes into pixels,
 * and logs the handled exceptions that the feedback screens report. A host calls initialize once.
 */
package com.crittercism.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public final class Crittercism {

    private static final Crittercism instance = new Crittercism();

    private Context context;
    private String appId;

    private Crittercism() {
    }

    /** Sets the host's context and the forum app id that the feedback screens load. */
    public static void initialize(Context context, String appId) {
        instance.context = context.getApplicationContext();
        instance.appId = appId;
    }

    /** The one instance. */
    public static Crittercism a() {
        return instance;
    }

    /** Density-independent size to pixels. */
    public int scale(int size) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (size * resources.getDisplayMetrics().density + 0.5f);
    }

    /** True on small screens, where the screens use smaller text. */
    public static boolean isSmallScreen() {
        Resources resources = instance.context != null ? instance.context.getResources() : Resources.getSystem();
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /** True when the store link goes to the web store instead of a market: link; here never. */
    public static boolean b() {
        return false;
    }

    /** Reports a handled exception: here it is logged. */
    public void a(Exception exception) {
        Log.w("FeedbackSdk", "handled exception", exception);
    }

    /** True if some activity on the device handles the intent. */
    public boolean a(Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The host's package name, for its store page. */
    public String f() {
        return context != null ? context.getPackageName() : null;
    }

    /** The forum app id given to initialize, or null before it. */
    public String g() {
        return appId;
    }
}
