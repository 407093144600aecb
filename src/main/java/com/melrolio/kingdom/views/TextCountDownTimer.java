/*
 * Same tick and finish logic as TaskCountDownTimer, but its only constructor is protected and sets
 * no fields, so textView, format and listener start null, running starts false and mode starts 0.
 */
package com.melrolio.kingdom.views;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

public class TextCountDownTimer extends CountDownTimer {
    private TextView textView;
    private String format;
    private CountDownFinishListener listener;
    private int finishArg;
    private boolean running;
    private long lastTick;
    private long elapsedMillis;
    private int mode;
    private long baseTime;

    private void updateText(long millisUntilFinished) {
        if (mode == 0)
            textView.setText(String.format(format,
                    TextUtils2.formatDuration(millisUntilFinished)));
        else {
            // Counts up one second per tick from baseTime; with a base of 0, three ticks show 3000
            // ms.
            this.elapsedMillis += 1000;
            textView.setText(String.format(format,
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
        // With running false, as it starts, no text is written, though lastTick is still recorded.
        if ((textView != null) && running) {
            updateText(millisUntilFinished);
        }
    }

    /**
     * Both the total time and the tick interval passed up are zero.
     */
    protected TextCountDownTimer() {
        super(0L, 0L);
    }
}
