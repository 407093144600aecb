package com.melrolio.kingdom.battle;

/**
 * A floor-attack entry of the task queue: name is the target, state 1 going to attack, 2
 * attacking.
 */
public class TaskTarget {
	public String type;
	public String name;
	public int state;

	public TaskTarget(String type, String name, int state) {
		this.type = type;
		this.name = name;
		this.state = state;
	}
}
