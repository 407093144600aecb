/*
 * Drives the once-per-second refresh. Each 0x100001 message, the same value as the 1048577 that
 * start sends, schedules the next one a second later while the owner is running, and then
 * refreshes.
 */
package com.melrolio.kingdom.contributor;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class ResourceTickHandler extends Handler {
    final ResourceDisplayUpdater owner;

    ResourceTickHandler(ResourceDisplayUpdater paramResourceDisplayUpdater) {
        owner = paramResourceDisplayUpdater;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        // Any other message code is ignored.
        switch (paramMessage.what) {
            case 0x100001:
                if (owner.running) {
                    ResourceDisplayUpdater.handler.sendEmptyMessageAtTime(1048577, SystemClock.uptimeMillis() + 1000L);
                }
                owner.refreshDisplay();
                break;

        }
    }
}
