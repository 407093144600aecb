package com.melrolio.kingdom.dialog;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountdownHandler extends Handler {
    static final int MSG = 1;

    final CountdownTimer timer;

    CountdownHandler(CountdownTimer timer){
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {

        synchronized (timer) {
            final long millisLeft = timer.targetTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.running = false;
                timer.onFinish();
            } else if (millisLeft < timer.countdownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(MSG), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countdownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countdownInterval;

                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    }
}
