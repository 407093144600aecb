/*
 * Stand-in for the session class of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves. It plays a sign-in service that always lets the player in: a login hands back a token
 * valid for a day, a logout (through com.b.a.a) drops it. A REST "stream.publish" call with an
 * attachment, made with a valid session, is kept as the last post (nothing leaves the machine) and
 * answered with a post id; any other call answers "false" (failure).
 */
package com.b.a;

import android.content.Context;
import android.os.Bundle;

public class f {

    /** The attachment of the last post, URL-encoded as it was sent; null before any. */
    public static String lastAttachment;
    private static int posts;

    private String token = null;
    private long expires = 0;

    public f() {
    }

    /**
     * Whether the session is valid: a token that has not expired (0 = never).
     */
    public boolean a() {
        return token != null && (expires == 0 || System.currentTimeMillis() < expires);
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
     * Signs in with the given app id and permissions; the listener hears the completion.
     */
    public void a(Context context, String appId, String[] permissions, h listener) {
        token = "standin-token-" + appId;
        expires = System.currentTimeMillis() + 86400000L;
        Bundle values = new Bundle();
        values.putString("access_token", token);
        values.putString("expires_in", "86400");
        listener.a(values);
    }

    /**
     * REST call with the given parameters: a post's id, or "false".
     */
    public String a(Bundle parameters) {
        String attachment = parameters.getString("attachment");
        if (!a() || !"stream.publish".equals(parameters.getString("method")) || attachment == null)
            return "false";
        synchronized (f.class) {
            lastAttachment = attachment;
            return "100001_" + (++posts);
        }
    }
}
