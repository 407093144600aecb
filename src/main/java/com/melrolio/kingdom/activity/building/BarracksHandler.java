/*
 * Android Handler that asks a barracks screen to redraw on message code 81; other codes only reach
 * the base handler.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Handler;
import android.os.Message;

class BarracksHandler extends Handler {

    final BarracksActivity activity;

    /**
     * Binds to the constructing thread's Looper.
     */
    BarracksHandler(BarracksActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // 81: army data changed, refresh the view
        if (msg.what == 81) {
            activity.updateViews();
        }
        super.handleMessage(msg);
    }
}
