/*
 * Starts the layout's hint animation, when one is set, at every pre-draw pass, and always lets
 * drawing go ahead.
 */
package com.melrolio.kingdom.activity.maincity;

import android.view.ViewTreeObserver;

class BgPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CityBgLayout layout;

	BgPreDrawListener(CityBgLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		if (layout.hintAnimation != null) {
			layout.hintAnimation.start();
		}
		return true;
	}
}
