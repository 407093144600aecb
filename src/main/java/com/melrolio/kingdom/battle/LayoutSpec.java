/*
 * Describes one layout node; toInfo wraps this spec in a new LayoutInfo on each call.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class LayoutSpec {
	public int kind;
	public int level;
	public List children;

	public int index = -1;
	public String key = null;

	public LayoutInfo toInfo() {
		return new LayoutInfo(this);
	}

}
