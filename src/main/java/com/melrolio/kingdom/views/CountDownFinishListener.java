/*
 * Callback for a finished countdown; both timers pass the integer argument they were given.
 */
package com.melrolio.kingdom.views;

public interface CountDownFinishListener {
    public void onCountDownFinish(int arg);
}
