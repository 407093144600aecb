/*
 * Holds one selectable entry with an id, name, description, level, count and enabled flag, read
 * and written through accessors.
 */
package com.melrolio.kingdom.battle;

public class SelectionUnit {
	private int id = 0;
	private String name = "";
	private String desc = "";
	private int level = 0;
	private int count = 0;
	private boolean enabled = false;

	public SelectionUnit() {

	}

	/**
	 * Copies all six fields from item, so later setters on either object do not affect the other;
	 * a null item throws NullPointerException.
	 */
	public SelectionUnit(SelectionUnit item) {
		this.id = item.id;
		this.name = item.name;
		this.desc = item.desc;
		this.level = item.level;
		this.count = item.count;
		this.enabled = item.enabled;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return level;
	}

	public int getCount() {
		return count;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
