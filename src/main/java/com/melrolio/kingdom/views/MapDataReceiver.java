/*
 * Broadcast receiver that calls onDataChanged and then dismissLoadingIfReady on its fragment, in
 * that order, for any intent it receives.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MapDataReceiver extends BroadcastReceiver {
    final KingdomFragment owner;

    MapDataReceiver(KingdomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onDataChanged();
        owner.dismissLoadingIfReady();
    }
}
