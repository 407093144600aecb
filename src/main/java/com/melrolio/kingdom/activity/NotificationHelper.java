package com.melrolio.kingdom.activity;

import android.content.Context;

import com.melrolio.kingdom.log.KingdomLog;

/**
 * Takes in a push message before its notice is posted: the server pushes when something new has
 * come for the player, which the city shows as a new letter. The payload may be null.
 */
public class NotificationHelper {

    public static void handlePayload(Context context, String payload) {
        KingdomLog.info("push payload: " + payload);
        CityActivity.hasNewLetter = true;
    }

    public static void processPayload(Context context, String payload) {
        handlePayload(context, payload);
    }
}
