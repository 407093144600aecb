/*
 * Groups four resource amounts, a time and a count for one cost.
 */
package com.melrolio.kingdom.battle;

public class CostUnit {
	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int time;
	public int count;
}
