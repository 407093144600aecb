package com.melrolio.kingdom.battle;

/**
 * One building of a city: BuildingLevelLoader sets type, name and level from the city reply, and
 * CityConfig fills the rest from the building config for that level (the "next" values from the
 * level above, or the same level at the top).
 */
public class BuildingInfo {
	public BuildingType type;
	public String name;
	public int level;

	/**
	 * Upgrade costs: resources 1 to 4, then population.
	 */
	public int[] costs = new int[5];
	/**
	 * Upgrade time in seconds.
	 */
	public long needTime;

	public int capacity;
	public int nextCapacity;
	public int output;
	public int nextOutput;
	public int requiredCoins;
	public int personPerHour;
	public int nextPersonPerHour;
	public int maxPopulation;

	/**
	 * wood/stone: required building and its level, iron/food: required resource field and its
	 * level, time/count: required tech and its level.
	 */
	public CostUnit requirement = new CostUnit();
}
