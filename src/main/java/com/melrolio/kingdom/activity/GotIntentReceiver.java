/*
 * Broadcast receiver that logs the event and calls the activity's onGotIntent without the intent.
 * It then calls updateDisplay, so the screen reflects whatever onGotIntent changed.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class GotIntentReceiver extends BroadcastReceiver {

    final KingdomActivty activity;

    GotIntentReceiver(KingdomActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("got intent");
        activity.onGotIntent();
        activity.updateDisplay();
    }
}
