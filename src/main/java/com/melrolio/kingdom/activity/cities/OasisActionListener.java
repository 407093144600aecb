/*
 * Callback that takes a row position and an action code.
 */
package com.melrolio.kingdom.activity.cities;

public interface OasisActionListener {
	public void onOasisAction(int cityIndex, int action);
}
