/*
 * Broadcast receiver bound to one KingdomActivty: any broadcast it gets makes the activity refresh
 * its data first, then update its display, so the redraw shows the fresh data.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityRefreshReceiver extends BroadcastReceiver {

    final KingdomActivty activity;

    ActivityRefreshReceiver(KingdomActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshData();
        activity.updateDisplay();
    }
}
