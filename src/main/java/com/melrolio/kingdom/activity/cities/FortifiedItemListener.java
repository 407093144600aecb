package com.melrolio.kingdom.activity.cities;

/**
 * Receives the row index and an action code for a fortified row: 1 callback, 2 resign.
 */
public interface FortifiedItemListener {
	public void onItemAction(int position, int action);
}
