/*
 * Broadcast receiver that, for any intent, calls onKingdomInfoLoaded on its activity and then
 * dismissProgressIfIdle, in that order; the intent's contents are ignored.
 */
package com.melrolio.kingdom.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentResumeReceiver extends BroadcastReceiver {
    final KingdomFragmentActivty activity;

    FragmentResumeReceiver(KingdomFragmentActivty owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onKingdomInfoLoaded();
        activity.dismissProgressIfIdle();
    }
}
