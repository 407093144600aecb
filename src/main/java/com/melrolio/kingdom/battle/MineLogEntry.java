package com.melrolio.kingdom.battle;

/**
 * One line of an alliance mine log.
 */
public class MineLogEntry {
	private final int id;
	private final String time;
	private final String content;

	public MineLogEntry(int id, String time, String content) {
		this.id = id;
		this.time = time;
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
