/*
 * Pre-draw hook that starts the hint animation each time the view tree is about to draw, as long
 * as the view is enabled and has an animation.
 */
package com.melrolio.kingdom.views;

import android.view.ViewTreeObserver;

class HintAnimPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final HintAnimView hintView;

    HintAnimPreDrawListener(HintAnimView owner) {
        hintView = owner;
    }

    @Override
    public boolean onPreDraw() {
        if (hintView.enabled && hintView.animation != null) {
            hintView.animation.start();
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }

}
