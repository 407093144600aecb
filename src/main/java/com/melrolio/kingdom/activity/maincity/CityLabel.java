/*
 * A building name and its base position; applyScale recomputes the truncated pixel position from
 * the base, where CityBgView draws the button's top-left.
 */
package com.melrolio.kingdom.activity.maincity;

class CityLabel {
	final CityBgView view;
	public int baseX;
	public int baseY;
	public int pixelX;
	public int pixelY;
	public String text;

	public CityLabel(CityBgView view, String text, int x, int y) {
		this.view = view;
		this.text = "";
		this.text = text;
		this.baseX = x;
		this.baseY = y;
	}

	public void applyScale(float scale) {
		pixelX = (int) (baseX * scale);
		pixelY = (int) (baseY * scale);
	}
}
