/*
 * Broadcast receiver that logs each broadcast it gets and passes the intent to the activity's
 * onError, which decides how to react.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class ErrorReceiver extends BroadcastReceiver {

    final KingdomActivty activity;

    ErrorReceiver(KingdomActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("on error");
        activity.onError(intent);
    }
}
