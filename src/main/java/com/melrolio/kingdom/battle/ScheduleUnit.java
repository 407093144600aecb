/*
 * Tracks one scheduled job; slot and targetSlot start at -1, and the times, stage and progress
 * start at 0.
 */
package com.melrolio.kingdom.battle;

public class ScheduleUnit {
	public long finishTime = 0;
	public int slot = -1;
	public int targetSlot = -1;
	
	public long startTime = 0;
	public long endTime = 0;
	
	public int stage = 0;
	public int progress = 0;
	public String label;
}
