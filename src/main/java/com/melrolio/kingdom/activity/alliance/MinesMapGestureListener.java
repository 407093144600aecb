/*
 * Maps a single tap on the mines map to a mine site by hit-testing it against the view's screen
 * points, reporting the index of the first point hit.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melrolio.kingdom.dialog.Point;

class MinesMapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MinesMapView view;
	MinesMapGestureListener(MinesMapView view){
		this.view=view;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (view.depotListener != null){
			// a mine is hit when the tap lies within the circle radius around its point
			int radius = view.circleRadius * view.circleRadius;
			for(int i=0;i<view.screenPoints.size();i++){
				Point pos = (Point) view.screenPoints.get(i);
				if(((e.getX()-pos.x) * (e.getX() - pos.x) + (e.getY() - pos.y)* (e.getY() - pos.y)) <= radius){
					view.depotListener.onMineTouched(i);
					return true;
				}
			}
			return false;
		}
		return false;
	}
}
