package com.melrolio.kingdom.battle;

/**
 * One row of the alliance event list.
 */
public class AllianceApplication {
	public String time;
	public int level;
	public String content;

	public AllianceApplication(String time, int level, String content) {
		this.time = time;
		this.level = level;
		this.content = content;
	}
}
