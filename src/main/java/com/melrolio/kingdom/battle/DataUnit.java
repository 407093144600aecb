package com.melrolio.kingdom.battle;

/**
 * The player's running task; taskType tells which fields are set (1 battle, 2 expedition, 3
 * march, 100 report).
 */
public class DataUnit {
	public int taskType;
	public int battleId;
	public int expPos;
	public int expEndTime;
	public int taskId;
	public int toX;
	public int toY;
	public int startTime;
	public int endTime;
	public String reportId;
}
