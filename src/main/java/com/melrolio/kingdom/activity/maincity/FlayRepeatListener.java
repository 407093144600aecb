/*
 * Posts message 1 to the layout's flayHandler each time the watched animation repeats; start and
 * end events are ignored.
 */
package com.melrolio.kingdom.activity.maincity;

import android.view.animation.Animation;

class FlayRepeatListener implements Animation.AnimationListener {
	final CityBgLayout layout;

	FlayRepeatListener(CityBgLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// A repeating animation sends one message per cycle, so the handler runs once per loop.
		layout.flayHandler.sendEmptyMessage(1);

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
