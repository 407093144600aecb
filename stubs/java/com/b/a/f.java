/*
 * Stand-in for the session class of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves. The sign-in service is not reached: the session is never valid, a login answers with an
 * error and a REST call answers "false" (failure). Token and expiry are only kept.
 */
package com.b.a;

import android.content.Context;
import android.os.Bundle;

public class f {

    private String token = null;
    private long expires = 0;

    public f() {
    }

    /**
     * Whether the session is valid.
     */
    public boolean a() {
        return false;
    }

    /**
     * Access token.
     */
    public String b() {
        return token;
    }

    /**
     * Expiry time.
     */
    public long c() {
        return expires;
    }

    public void a(String token) {
        this.token = token;
    }

    public void a(long expires) {
        this.expires = expires;
    }

    /**
     * Opens the sign-in; the listener hears the failure.
     */
    public void a(Context context, String appId, String[] permissions, h listener) {
        listener.a(new e("Facebook sign-in is not available"));
    }

    /**
     * REST call with the given parameters; the answer is "false".
     */
    public String a(Bundle parameters) {
        return "false";
    }
}
