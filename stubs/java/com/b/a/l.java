/*
 * Stand-in for the utility class of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves: c(String) parses a response, and a response holding "error" is a service error.
 */
package com.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class l {

    private l() {
    }

    public static JSONObject c(String response) throws JSONException, i {
        if (response.equals("false")) {
            throw new i("request failed");
        }
        JSONObject json = new JSONObject(response);
        if (json.has("error")) {
            throw new i(json.optJSONObject("error") != null ? json.getJSONObject("error").optString("message") : json.getString("error"));
        }
        return json;
    }
}
