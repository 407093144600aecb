/*
 * Gesture listener for the map view that turns a fling into a SwipeDirection written to the view's
 * moveDirection and a single tap into a field selection at the tap point. Distance and speed
 * thresholds are fixed at construction by scaling 90 and 50 by the view's scaledDensity, so they
 * follow screen density.
 */
package com.melrolio.kingdom.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;

class MapGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    final KingdomMapView mapView;

    private int swipeDistance;
    private int verticalSwipeDistance;
    private int swipeVelocity;

    private View tapView;

    public MapGestureListener(KingdomMapView mapView, View tapView) {
        super();
        this.mapView = mapView;
        // With scaledDensity 2.0 both distances become 180 px and the speed threshold 100 px per
        // second.
        swipeDistance = (int) (90 * mapView.scaledDensity);
        verticalSwipeDistance = (int) (90 * mapView.scaledDensity);
        swipeVelocity = (int) (50 * mapView.scaledDensity);
        this.tapView = tapView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        boolean result = false;

        // Flings are classified only when a move listener is set; otherwise nothing is recorded
        // and false is returned.
        if (mapView.moveMapListener != null) {
            try {
                // Vertical travel past the threshold picks the axis, so such a fling can only be
                // UP or DOWN; at density 2.0, y from 500 to 300 travels 200 > 180 and becomes UP
                // if vertical speed exceeds 100.
                if (Math.abs(e1.getY() - e2.getY()) > verticalSwipeDistance) {
                    if (e1.getY() - e2.getY() > swipeDistance
                            && Math.abs(velocityY) > swipeVelocity) {
                        mapView.moveDirection = SwipeDirection.UP;
                        result = true;
                    } else if (e2.getY() - e1.getY() > swipeDistance
                            && Math.abs(velocityY) > swipeVelocity) {
                        mapView.moveDirection = SwipeDirection.DOWN;
                        result = true;
                    }
                } else {
                    // right to left swipe
                    if (e1.getX() - e2.getX() > swipeDistance
                            && Math.abs(velocityX) > swipeVelocity) {
                        mapView.moveDirection = SwipeDirection.LEFT;
                        result = true;
                    }
                    // left to right swipe
                    else if (e2.getX() - e1.getX() > swipeDistance
                            && Math.abs(velocityX) > swipeVelocity) {
                        mapView.moveDirection = SwipeDirection.RIGHT;
                        result = true;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the events is logged and the fling reported as
                // unhandled.
                KingdomLog.error("KingDomMapView");
            }
        }
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        try {
            // A NullPointerException from selection is ignored and the tap still counts as
            // consumed.
            mapView.selectField(ev.getX(), ev.getY());
        } catch (NullPointerException e) {
            ;
        }
        return true;
    }

}
