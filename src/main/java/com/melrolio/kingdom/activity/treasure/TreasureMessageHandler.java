/*
 * On message 81, marks the treasure screen as needing a refresh and then refreshes it. Every
 * message, handled or not, is also passed to the base Handler.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Handler;
import android.os.Message;

class TreasureMessageHandler extends Handler {
    final TreasureActivity treasureActivity;

    TreasureMessageHandler(TreasureActivity activity) {
        treasureActivity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {

        switch (msg.what) {
            case 81:
                treasureActivity.needsRefresh = true;
                treasureActivity.refresh();
                break;
        }

        super.handleMessage(msg);
    }
}
