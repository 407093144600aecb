/*
 * Broadcast receiver that logs each event and hands the received intent to its owning
 * KingdomFragment's handleError, leaving the reaction to the fragment.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class ErrorReceiver extends BroadcastReceiver {
    final KingdomFragment owner;

    ErrorReceiver(KingdomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("on error");
        owner.handleError(intent);
    }
}
