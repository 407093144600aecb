/*
 * Carries one skill entry with the same shape as ArmyUnit: name, level, start time, count, target,
 * state, power, speed and an extra value. The difference is that ownerId here is an int rather
 * than a String.
 */
package com.melrolio.kingdom.battle;

public class SkillUnit {
	
	/**
	 * Fields start at zero or "", and every accessor stores or returns its value with no checks,
	 * so negative or out-of-range levels pass through.
	 */
	private String name = "";
	private int level = 0;	
	private long startTime = 0;
	private int count = 0;
	private int ownerId = 0;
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
	public void setTarget(String target) {
		this.target = target;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
	
	
	public int getCount() {
		return count;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	public int getOwnerId() {
		return ownerId;
	}
	public void setPower(int power) {
		this.power = power;
	}
	
	public int getState() {
		return state;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public int getPower() {
		return power;
	}
	public int getSpeed() {
		return speed;
	}
	public void setExtra(int extra) {
		this.extra = extra;
	}
	public int getExtra() {
		return extra;
	}
}
