package com.melrolio.kingdom.activity.alliance;

/**
 * index is the tapped site's position in the map view's screenPoints list: the site of the mine
 * whose id is index + 1, if there is one.
 */
public interface OnMineTouchedListener {
	void onMineTouched(int index);
}
