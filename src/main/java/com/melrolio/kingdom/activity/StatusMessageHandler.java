/*
 * Handler that, on message 1, sets the city news badge from NewsCenter.hasUnread and marks the
 * activity as needing a refresh; it ignores any other code.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.contributor.NewsCenter;

class StatusMessageHandler extends Handler {

    final CityActivity activity;

    StatusMessageHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.cityLayout.showNewsBadge(NewsCenter.hasUnread());
                activity.needsRefresh = true;
            default:
        }
    }
}
