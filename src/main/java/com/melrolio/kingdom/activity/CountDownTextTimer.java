/*
 * Countdown timer that ticks every 1000 ms and writes the time into a TextView through a format
 * string whose %1$s receives the formatted duration. In mode 0 it shows the remaining time; in any
 * other mode it shows baseTime plus the elapsed time it counts itself. Text updates are skipped
 * while hidden, and setVisible(true) redraws from the last tick. When the count ends it notifies
 * the listener, if one was given, with the id passed to the constructor.
 */
package com.melrolio.kingdom.activity;

import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.dialog.CountdownTimer;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.CountDownFinishListener;

public class CountDownTextTimer extends CountdownTimer {

    private TextView textView = null;
    private String format = "%1$s";
    private boolean visible = true;
    private long lastMillis = 0;
    private long elapsedMillis = 0;
    private int mode = 0;
    private long baseTime = 0;

    private CountDownFinishListener listener;
    private int callbackId;
    final KingdomActivty activity;

    public CountDownTextTimer(KingdomActivty activity, CountDownFinishListener listener, int id, TextView textView, long millisInFuture, String format, int mode, long baseTime) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.textView = textView;
        // The view is made visible at once, so a null textView here throws before the timer is set
        // up.
        this.textView.setVisibility(View.VISIBLE);
        if (format != null) {
            this.format = format;
        }
        if (listener != null) {
            this.listener = listener;
            callbackId = id;
        }
        this.mode = mode;
        this.baseTime = baseTime;
    }

    private void updateText(long millis) {
        String text;
        // Mode 0 counts down; any other mode counts up from baseTime
        if (mode == 0) {
            text = TextUtils2.formatDuration(millis);
        } else {
            // onTick steps elapsedMillis by the 1000 ms tick interval instead of reading millis; e.g. baseTime 5000
            // shows 6000, then 7000.
            text = TextUtils2.formatDuration(baseTime + elapsedMillis);
        }
        // A duration text containing a dash is split, and its first two parts fill the
        // utility_data_string resource; any parts after the second are dropped.
        if (text.contains("-")) {
            String[] date = text.split("-");
            text = String.format(activity.getString(R.string.utility_data_string), date[0], date[1]);
        }
        textView.setText(String.format(format, text));
    }

    @Override
    public void onFinish() {
        KingdomLog.info("TaskCountDown", "Count down was finish.");
        if (listener != null) {
            listener.onCountDownFinish(callbackId);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored even while hidden, so setVisible(true) can redraw the latest remaining time.
        lastMillis = millisUntilFinished;
        if (mode != 0) {
            elapsedMillis += 1000;
        }
        if (textView == null || !visible) {
            return;
        }
        updateText(millisUntilFinished);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            updateText(lastMillis);
        }
    }
}
