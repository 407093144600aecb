/*
 * Broadcast receiver that, for any intent, calls onCityInfoLoaded on its activity and then
 * dismissProgressIfIdle, in that order; the intent's contents are ignored.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentPauseReceiver extends BroadcastReceiver {
    final KingdomFragmentActivty activity;

    FragmentPauseReceiver(KingdomFragmentActivty owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onCityInfoLoaded();
        activity.dismissProgressIfIdle();
    }
}
