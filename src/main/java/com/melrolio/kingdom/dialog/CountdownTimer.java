package com.melrolio.kingdom.dialog;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountdownTimer {

    /**
     * Length of the countdown in millis, counted from {@link #start()}.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    final long countdownInterval;

    long targetTime;

    boolean running = false;

    private Handler handler = new CountdownHandler(this);

    /**
     * @param millisInFuture The number of millis in the future from the call to {@link #start()} until
     *   the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        handler.removeMessages(CountdownHandler.MSG);
        running = false;
    }


    public final boolean isRunning(){
        return this.running;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        if (millisInFuture <= 0) {
            onFinish();
        }
        else{
            running = true;
            targetTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(CountdownHandler.MSG));
        }
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


}
