/*
 * One tap rectangle of CityBgView with its target; the base geometry is fixed at construction, and
 * applyScale derives the pixel geometry that handleTap tests.
 */
package com.melrolio.kingdom.activity.maincity;

class CityHotSpot {
	final CityBgView view;
	int baseLeft;
	int baseTop;
	int baseWidth;
	int baseHeight;
	int left;
	int top;
	int width;
	int height;
	CityBgTarget target;
	String label;

	public CityHotSpot(CityBgView view, int left, int top, int width,
			int height, CityBgTarget target) {
		this.view = view;
		this.label = "";
		this.baseLeft = left;
		this.baseTop = top;
		this.baseWidth = width;
		this.baseHeight = height;
		this.target = target;
	}

	/**
	 * Each call recomputes from the base values, so scales never compound.
	 */
	public void applyScale(float scale) {
		this.left = (int) (baseLeft * scale);
		this.top = (int) (baseTop * scale);
		this.width = (int) (baseWidth * scale);
		this.height = (int) (baseHeight * scale);
	}
}
