package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each broadcast calls onCityChanged and then dismissLoadingIfReady on the owning fragment, in
 * that order.
 */
class MapRedrawReceiver extends BroadcastReceiver {
    final KingdomFragment owner;

    MapRedrawReceiver(KingdomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onCityChanged();
        owner.dismissLoadingIfReady();
    }
}
