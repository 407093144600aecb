/*
 * Handles a successful config reply by parsing its first token as JSON into CityConfig.config and
 * saving the raw text with the current city id as its version, so a later loadConfig for the same
 * city skips the request.
 */
package com.melrolio.kingdom.contributor;

import android.content.SharedPreferences;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigSaveHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
        try {
            String jsonSource = (String) result.next();
            // Parsing comes before saving, so malformed text is not written; the rethrown
            // exception is caught and logged by dispatch.
            CityConfig.config = new JSONObject(jsonSource);
            SharedPreferences.Editor editor = CityConfig.getPreferences().edit();
            editor.putInt("version", ContributorManager.getCityId());
            editor.putString("config", jsonSource);
            editor.commit();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onError(Iterator result, BaseFeedback msg, Object... params) {
        msg.errorMsg = RequestHelper.errorText(msg.confirm);
    }

}
