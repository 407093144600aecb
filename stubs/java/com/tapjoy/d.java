/*
 * Stand-in for the Tapjoy offer-wall client (com.tapjoy.d, as the app's obfuscated copy names
 * it), an ad service that no registry serves and that is not rebuilt here: it keeps the user id
 * and has no offers to show; opening the offer wall only logs that it is empty.
 */
package com.tapjoy;

import android.util.Log;

public final class d {

    private static final d instance = new d();
    private String userId;

    private d() {
    }

    /** The shared client. */
    public static d a() {
        return instance;
    }

    /** Sets the user the offers are credited to. */
    public void a(String userId) {
        this.userId = userId;
    }

    /** Shows the offer wall: there are no offers here. */
    public void b() {
        Log.i("Tapjoy", "No offers for user " + userId);
    }
}
