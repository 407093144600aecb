package com.melrolio.kingdom.battle;

/**
 * All four coordinates start at 0.
 */
public class RectUnit {
	public int startX = 0;
	public int startY = 0;
	public int endX = 0;
	public int endY = 0;
}
