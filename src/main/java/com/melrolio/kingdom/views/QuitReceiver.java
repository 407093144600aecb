/*
 * Broadcast receiver that logs each event and passes the received intent to its fragment's
 * finishIfNotStopped, which decides whether to finish.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class QuitReceiver extends BroadcastReceiver {
    final KingdomFragment owner;

    QuitReceiver(KingdomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("on quit");
        owner.finishIfNotStopped(intent);
    }
}
