/*
 * Holds a pair of integer map coordinates, x and y.
 */
package com.melrolio.kingdom.battle;

public class PositionUnit {
	public int x;
	public int y;
}
