/*
 * Broadcast receiver that logs each receipt, then calls onTaskChanged and dismissLoadingIfReady on
 * its fragment in that order, ignoring the intent's contents.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class GotIntentReceiver extends BroadcastReceiver {
    final KingdomFragment owner;

    GotIntentReceiver(KingdomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("got intent");
        owner.onTaskChanged();
        owner.dismissLoadingIfReady();
    }
}
