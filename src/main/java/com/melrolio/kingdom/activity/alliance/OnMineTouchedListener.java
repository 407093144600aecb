package com.melrolio.kingdom.activity.alliance;

/**
 * index is the tapped mine's position in the map view's screenPoints list.
 */
public interface OnMineTouchedListener {
	void onMineTouched(int index);
}
