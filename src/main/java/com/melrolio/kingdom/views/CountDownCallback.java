/*
 * Contract for binding a countdown to a text view with its format, mode and elapsed time, and for
 * setting a state.
 */
package com.melrolio.kingdom.views;

import android.widget.TextView;

public interface CountDownCallback {
    public void configure(int btnTag, TextView btn, long lastTime, String format,
            int countDownMode, long elapsedTime);

    public void setState(int state);
}
