/*
 * A CountDownTimer that ticks once a second and writes formatted time into a NewsItemView's
 * countdown TextView. In mode 0 it shows the time left. In any other mode it counts up from
 * baseTime, adding 1000 ms on each tick. When the time is up, it passes its id to the listener.
 */
package com.melrolio.kingdom.activity.building.news;

import android.os.CountDownTimer;
import android.view.View;

import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.CountDownFinishListener;

public class NewsCountDownTimer extends CountDownTimer {
	final NewsItemView itemView;
	private long millisRemaining = 0;
    private boolean running = true;
    /**
     * The default format prints the formatted duration unchanged.
     */
    private String format = "%1$s";

    private NewsItemView countdownView = null;
    private CountDownFinishListener listener;
    private int listenerId;
    private int mode = 0;
    private long baseTime = 0;
    private long elapsed = 0;

    public NewsCountDownTimer(NewsItemView itemView, CountDownFinishListener listener, int id, NewsItemView countdownView, long millisInFuture, String format) {
        // Mode 0 with baseTime 0 gives a plain countdown.
        this(itemView, listener, id, countdownView, millisInFuture, format, 0, 0);
    }

    public NewsCountDownTimer(NewsItemView itemView, CountDownFinishListener listener, int id, NewsItemView countdownView, long millisInFuture, String format, int mode, long baseTime) {
        // Ticks come every 1000 ms until millisInFuture has passed.
        super(millisInFuture, 1000);
        this.itemView = itemView;
        
        this.countdownView = countdownView;
        // The target view is made visible as soon as the timer is built, before start is called.
        this.countdownView.setVisibility(View.VISIBLE);

        if (format != null) {
            this.format = format;
        }

        // With a null listener, listener stays null and listenerId stays 0, so onFinish does
        // nothing.
        if (listener != null) {
            this.listener = listener;
            listenerId = id;
        }

        this.mode = mode;
        this.baseTime = baseTime;
    }

    private void updateCountdown(long millisUntilFinished) {
        if (mode == 0) {
            countdownView.countdownView.setText(String.format(format, TextUtils2.formatDuration(millisUntilFinished)));
        } else {
            // Count-up mode ignores millisUntilFinished: with baseTime 60000, the third tick shows
            // 63000 ms formatted.
            elapsed += 1000;
            countdownView.countdownView.setText(String.format(format, TextUtils2.formatDuration(baseTime + elapsed)));
        }
    }
	
	
	@Override
	public void onFinish() {
		if (listener != null) {
			listener.onCountDownFinish(listenerId);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The remaining time is kept on every tick, even when the text is not updated.
		millisRemaining = millisUntilFinished;
		if (countdownView != null && running) {
            updateCountdown(millisUntilFinished);
		}
	}

}
