/*
 * Describes one building: identity, level, map position, cost, time and four effect values, with
 * optional links to an ArmyUnit and a SkillUnit.
 */
package com.melrolio.kingdom.battle;

public class BuildingUnit {

	public String name;
	public int id;

	public int level;
	public String description;

	public int x;
	public int y;

	public int cost;
	public int time;
	public int[] effects = new int[4];


	/**
	 * Both links stay null until their setters are called.
	 */
	private ArmyUnit army = null;
	private SkillUnit skill = null;


	public ArmyUnit getArmy() {
		return army;
	}

	public void setArmy(ArmyUnit army) {
		this.army = army;
	}

	public void setSkill(SkillUnit skill) {
		this.skill = skill;
	}

	public SkillUnit getSkill() {
		return skill;
	}

}
