/*
 * Stand-in for the asynchronous request runner of the obfuscated Facebook SDK (com.b.a), which no
 * registry serves. The service is not reached: a graph request answers with an error response and
 * a logout request answers "false".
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
        listener.a("{\"error\":{\"message\":\"Facebook is not available\"}}");
    }

    /**
     * Logout request.
     */
    public void a(Context context, d listener) {
        listener.a("false");
    }
}
