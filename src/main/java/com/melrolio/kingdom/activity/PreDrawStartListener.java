/*
 * Pre-draw listener that starts the shared hint animation, if one exists, before each draw;
 * returning true lets every draw go ahead.
 */
package com.melrolio.kingdom.activity;

import android.view.ViewTreeObserver;

class PreDrawStartListener implements ViewTreeObserver.OnPreDrawListener {

    final CityActivity activity;

    PreDrawStartListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (CityActivity.hintAnimation != null) {
            CityActivity.hintAnimation.start();
        }
        return true;
    }
}
