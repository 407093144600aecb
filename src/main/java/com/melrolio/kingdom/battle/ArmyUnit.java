/*
 * Carries one army entry: name, level, owner, target and count, plus state, power, speed, an extra
 * value and its start time. Every field starts at zero or an empty string, and each accessor only
 * stores or returns its value, with no range checks.
 */
package com.melrolio.kingdom.battle;

public class ArmyUnit {
	/**
	 * Strings default to "" rather than null, so a fresh unit can be read or compared without a
	 * null check.
	 */
	private String name = "";
	private int level = 0;
	private long startTime = 0;
	private String ownerId = "";
	private int count = 0;
	private String target = "";
	private int state = 0;
	private int power = 0;
	private int speed = 0;
	private int extra = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getLevel() {
		return level;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getCount() {
		return count;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getState() {
		return state;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public int getPower() {
		return power;
	}

	public int getSpeed() {
		return speed;
	}

	public int getExtra() {
		return extra;
	}

}
