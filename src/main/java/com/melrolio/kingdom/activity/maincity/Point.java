/*
 * An x and y integer pair with getters and a toString showing both values.
 */
package com.melrolio.kingdom.activity.maincity;

public class Point {
	private int xPoint;
	private int yPoint;
	
	public int getXPoint() {
		return xPoint;
	}
	public int getYPoint() {
		return yPoint;
	}
	
	@Override
	public String toString() {
		return "Point [xPoint=" + xPoint + ", yPoint=" + yPoint + "]";
	}
}
