/*
 * Holds the running state of one battle as public counters and fixed-size arrays: four slots each
 * for attacker, defender and casualty figures, and fifteen for each per-unit figure.
 */
package com.melrolio.kingdom.battle;

public class BattleUnit {
	public int turn;
	public int subTurn;
	public long startTime;

	public int count;
	public int lost;
	public int score;
	public int wave;

	public boolean finished = true;
	public int[] attackers = new int[4];

	public int[] attackerTroops = new int[4];
	public int[] attackerLosses = new int[4];

	public int[] defenders = new int[4];
	public int[] defenderTroops = new int[4];
	public int[] defenderLosses = new int[4];

	public int[] wounded = new int[4];
	public int[] healed = new int[4];
	public int[] captured = new int[4];
	public int[] spares = new int[4];

	public int[] unitCounts = new int[15];
	public int[] unitLosses = new int[15];
	public int[] unitKills = new int[15];
	public int[] unitRemain = new int[15];
	public int[] unitPower = new int[15];
	public int[] unitBonus = new int[15];

	/**
	 * Sets turn and subTurn to 0, zeroes the attackers and defenderLosses slots and marks the
	 * battle finished; every other field keeps its value.
	 */
	public void reset() {
		turn = 0;
		subTurn = 0;
		for (int i = 0; i < 4; i++) {
			attackers[i] = 0;
			defenderLosses[i] = 0;
		}
		finished = true;
	}

}
