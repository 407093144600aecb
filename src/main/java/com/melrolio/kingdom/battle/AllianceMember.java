package com.melrolio.kingdom.battle;

/**
 * A member of an alliance, or a player asking to join one.
 */
public class AllianceMember {
	public String name;
	public int id;
	public int level;
	public int contribution;
	public int reputation;
	/**
	 * 1 leader, 2 vice leader, 3 member.
	 */
	public int title;
	/**
	 * 1 means online.
	 */
	public int onlineState;
	public long joinTime;

	public AllianceMember(String name, int id, int level, int contribution, int reputation) {
		this.name = name;
		this.id = id;
		this.level = level;
		this.contribution = contribution;
		this.reputation = reputation;
	}
}
