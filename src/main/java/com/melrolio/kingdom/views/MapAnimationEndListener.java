/*
 * Animation listener that hides the map view's content view when an animation ends, leaving it in
 * layout as INVISIBLE rather than GONE; start and repeat events do nothing.
 */
package com.melrolio.kingdom.views;

import android.view.View;
import android.view.animation.Animation;

class MapAnimationEndListener implements Animation.AnimationListener {
    final KingdomMapView mapView;

    MapAnimationEndListener(KingdomMapView kingdomMapView) {
        mapView = kingdomMapView;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        mapView.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }
}
