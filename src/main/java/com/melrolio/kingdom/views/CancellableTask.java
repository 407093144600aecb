/*
 * Countdown timer that can show its progress in a text view and calls a listener when it ends.
 * Each tick stores the remaining milliseconds. It rewrites the view through the format string only
 * while a view is attached and updating is on. onFinish passes the stored integer argument to the
 * listener if one is set.
 */
package com.melrolio.kingdom.views;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

public class CancellableTask extends CountDownTimer {

	private CountDownFinishListener finishListener;
	private int finishArg;
	private TextView timeView;

	private String format;
	private boolean updating;
	private long remainingMs;

	private int mode;
	private long baseTime;
	private long elapsedOffset;

	protected CancellableTask() {
		super(0, 0);
	}

	private void updateText(long millis) {
		// mode 0 counts down; any other mode counts up from baseTime
		if (mode == 0) {
			timeView.setText(String.format(format,
					TextUtils2.formatDuration(millis)));
		} else {
			// Adds a fixed 1000 ms on each call and ignores millis. For example, baseTime 5000
			// after three updates shows the formatted value of 8000.
			elapsedOffset += 1000;
			timeView.setText(String.format(format,
					TextUtils2.formatDuration(baseTime + elapsedOffset)));
		}
	}

	@Override
	public void onFinish() {
		KingdomLog.info("TaskCountDown", "Count down was finish.");
		if (this.finishListener != null) {
			this.finishListener.onCountDownFinish(finishArg);
		}
		return;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Stored before the display check, so the remaining time stays current even while updating
		// is false.
		remainingMs = millisUntilFinished;
		if (timeView != null && updating) {
			updateText(millisUntilFinished);
		}
	}
}
