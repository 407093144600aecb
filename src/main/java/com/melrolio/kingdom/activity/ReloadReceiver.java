/*
 * Broadcast receiver that makes the activity reload its data and then update its display;
 * reloading first means the redraw shows the reloaded data.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {

    final KingdomActivty activity;

    ReloadReceiver(KingdomActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadData();
        activity.updateDisplay();
    }
}
