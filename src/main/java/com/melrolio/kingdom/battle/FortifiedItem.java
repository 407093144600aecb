package com.melrolio.kingdom.battle;

/**
 * A fortified place the player holds: position, level, production and the four troop counts
 * stationed there.
 */
public class FortifiedItem {
	public int id;
	public int level;
	public int x;
	public int y;
	public int production;

	/**
	 * Always four entries, all 0 until written.
	 */
	public int[] troops = new int[4];
}
