/*
 * Holds one troop group: name, type, map position, count, state and four slot values.
 */
package com.melrolio.kingdom.battle;

public class TroopUnit {
	public String name = "";
	public int type;
	public int x;
	public int y;
	public int count;
	public int state;

	public int[] slots = new int[4];
	
}
