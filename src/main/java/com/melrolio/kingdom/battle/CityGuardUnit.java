/*
 * Holds one city guard slot: its SlotType, starting at EMPTY, its map position and entry point,
 * whether it is built, durability, timing, five resource amounts and three bonuses. It is
 * Serializable, so every field here, including the SlotType value, goes into its serialized form.
 */
package com.melrolio.kingdom.battle;

import com.melrolio.kingdom.contributor.SlotType;

import java.io.Serializable;

public class CityGuardUnit implements Serializable {

	public SlotType guardType = SlotType.EMPTY;

	public int guardX;
	public int guardY;
	public int enterPosition;
	public boolean isEstablished;

	public int state = 0;
	public int checkedFlag = 0;

	public int durability;
	public int maxDurability;

	public long endTime;
	public long needTime;

	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int gold;

	public int attackBonus;
	public int defenseBonus;
	public int speedBonus;

	public int[] costs = new int[5];

	@Override
	public String toString() {
		return "CityGuardUnit [CityGuardType=" + guardType + ", GuardX="
				+ guardX + ", GuardY=" + guardY + ", CityGuardEnterPosition="
				+ enterPosition + ", IsEstablished=" + isEstablished
				+ ", NeedTime=" + needTime + ", EndTime=" + endTime + "]";
	}

}
