package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session token and its expiry in shared preferences, so a login outlives the screen.
 */
public class SessionStore {
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-session";

    public static boolean save(com.b.a.f session, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, session.b());
        editor.putLong(EXPIRES, session.c());
        return editor.commit();
    }

    /**
     * Returns whether the restored session is valid.
     */
    public static boolean restore(com.b.a.f session, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.a(prefs.getString(TOKEN, null));
        session.a(prefs.getLong(EXPIRES, 0));
        return session.a();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }
}
