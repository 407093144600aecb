/*
 * Broadcast receiver that keeps a reference to the city activity but does nothing when a broadcast
 * arrives.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IdleReceiver extends BroadcastReceiver {

    final CityActivity activity;

    IdleReceiver(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
