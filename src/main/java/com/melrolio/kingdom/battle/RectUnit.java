package com.melrolio.kingdom.battle;

/**
 * All four ranks start at 0.
 */
public class RectUnit {
	public int prestigeRank = 0;
	public int allianceRank = 0;
	public int titleRank = 0;
	public int achievementRank = 0;
}
