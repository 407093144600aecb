/*
 * Countdown that ticks every second, writes a formatted time into a text view and, at the end,
 * notifies a finish listener with a stored argument. Mode 0 shows the time left; any other mode
 * counts up from a base time and ignores the remaining value.
 */
package com.melrolio.kingdom.views;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

public class TaskCountDownTimer extends CountDownTimer {

    private TextView timeText = null;
    private String format = "%1$s";
    private CountDownFinishListener listener;
    private int finishArg;
    private boolean running = true;
    private long lastTick = 0;
    private long elapsedMillis = 0;
    private int mode = 0;
    private long baseTime = 0;
    final KingdomFragment owner;

    public TaskCountDownTimer(KingdomFragment fragment, final CountDownFinishListener l,
            final int arg, final TextView view, final long totalTicks, final String fmt,
            final int countMode, final long from) {
        // Counts down totalTicks milliseconds in all, with one tick every 1000 ms.
        super(totalTicks, 1000);
        owner = fragment;
        timeText = view;
        timeText.setVisibility(View.VISIBLE);
        if (fmt != null) {
            format = fmt;
        }
        // Without a listener, finishArg stays 0 and onFinish notifies nobody.
        if (l != null) {
            listener = l;
            finishArg = arg;
        }
        mode = countMode;
        baseTime = from;
    }

    private void updateText(long millisUntilFinished) {
        if (mode == 0)
            timeText.setText(String.format(format,
                    TextUtils2.formatDuration(millisUntilFinished)));
        else {
            // Each tick adds one second, so with a base of 5000 ms the third tick shows 8000 ms.
            elapsedMillis += 1000;
            timeText.setText(String.format(format,
                    TextUtils2.formatDuration(baseTime + elapsedMillis)));
        }
    }

    @Override
    public void onFinish() {
        KingdomLog.info("TaskCountDown", "Count down was finish.");
        if (listener != null) {
            listener.onCountDownFinish(finishArg);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        lastTick = millisUntilFinished;
        // The remaining time is recorded on every tick, but text is written only while running is
        // true.
        if ((timeText != null) && running) {
            updateText(millisUntilFinished);
        }
    }

}
