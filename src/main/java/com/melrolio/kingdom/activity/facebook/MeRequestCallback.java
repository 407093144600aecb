/*
 * Handles the answer to the "me" request sent after login: it reads the "name" field and posts a
 * greeting to the UI thread. On either exception nothing is posted and the status text is left as
 * it was.
 */
package com.melrolio.kingdom.activity.facebook;

import org.json.JSONException;

public class MeRequestCallback extends BaseRequestListener {
    final FaceBookConnectActivity activity;

    public MeRequestCallback(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final String response) {
        String name = null;
        try {
            name = com.b.a.l.c(response).getString("name");
            activity.runOnUiThread(new GreetingRunnable(this, name));
        } catch (JSONException e) {
        } catch (com.b.a.i e) {
        }
    }
}
