/*
 * Stand-in for the asynchronous request runner of the obfuscated Facebook SDK (com.b.a), which no
 * registry serves. Answers come at once on the caller's thread: the signed-in user's profile for
 * "me", an error for any other graph path, and "true" for a logout, which ends the session.
 */
package com.b.a;

import android.content.Context;

public class a {

    private final f session;

    public a(f session) {
        this.session = session;
    }

    /**
     * Graph request for the given path.
     */
    public void a(String graphPath, d listener) {
        if ("me".equals(graphPath) && session.a()) {
            listener.a("{\"id\":\"100001\",\"name\":\"Aldric of Highgarden\"}");
        } else {
            listener.a("{\"error\":{\"message\":\"Unknown path\"}}");
        }
    }

    /**
     * Logout request.
     */
    public void a(Context context, d listener) {
        session.a((String) null);
        session.a(0L);
        listener.a("true");
    }
}
