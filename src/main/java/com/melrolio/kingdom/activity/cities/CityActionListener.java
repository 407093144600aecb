/*
 * Receives clicks on city rows as a row position plus an action code, 1 to 3.
 */
package com.melrolio.kingdom.activity.cities;

public interface CityActionListener {
	public void onCityAction(int cityIndex, int action);
}
