/*
 * Pairs a LayoutSpec with display strings; the constructor leaves name, text, icon and title null.
 */
package com.melrolio.kingdom.battle;

public class LayoutInfo {
	final LayoutSpec spec;

	public String name;
	public String text;
	public String icon;
	public String title;

	public LayoutInfo(LayoutSpec spec) {
		this.spec = spec;
		this.name = null;
		this.text = null;
		this.icon = null;
	}
}
