/*
 * Mutable record of one side's part in a battle: troop types, troop count, kills, losses, dead on
 * each side, forward distance, fortification level and two positions. Each value has its own
 * setter and getter. Defaults are -1 for the two troop types, false for the attacker flag and 0
 * for the other numbers. The position setters write into Point objects that this record owns and
 * keeps for its whole life.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.dialog.Point;
import com.melrolio.kingdom.log.KingdomLog;

public class TroopAction {
	
	/**
	 * Both troop types stay -1 until their setters run.
	 */
	private int myTroopType = -1;
	private int killTroopType = -1;
	private int killAmount = 0;
	private int loseAmount = 0;
	private int troopCount = 0;
	private int forwardDistance = 0;
	private int fortificationLevel = 0;
	private int attackerDead = 0;
	private int defenderDead = 0;
	/**
	 * Both points are created once and changed in place by the setters, and the getters return
	 * these same objects, so changing a returned Point also changes this record.
	 */
	private Point myFortifyPosition = new Point();
	private Point enemyFortifyPosition = new Point();
	private boolean isAttacker = false;
	
	/**
	 * 0 marks the attacker and 1 the defender; any other value only logs an error and keeps the
	 * previous flag, which starts as false.
	 */
	public void setAttacker(int value) {
		if (value == 0) isAttacker = true;
		else if (value == 1) isAttacker = false;
		else {
			KingdomLog.error("error setting isAttacker.");
		}
	}
	
	public void setMyFortifyPosition(int x, int y) {
		myFortifyPosition.x = x;
		myFortifyPosition.y = y;
	}
	
	public boolean isAttacker() {
		return isAttacker;
	}

	public Point getMyFortifyPosition() {
		return myFortifyPosition;
	}

	public void setMyTroopType(int myTroopType) {
		this.myTroopType = myTroopType;
	}

	public void setEnemyFortifyPosition(int x, int y) {
		enemyFortifyPosition.x = x;
		enemyFortifyPosition.y = y;
	}

	public Point getEnemyFortifyPosition() {
		return enemyFortifyPosition;
	}

	public void setKillTroopType(int killTroopType) {
		this.killTroopType = killTroopType;
	}

	public int getMyTroopType() {
		return myTroopType;
	}

	public void setKillAmount(int killAmount) {
		this.killAmount = killAmount;
	}

	public int getKillTroopType() {
		return killTroopType;
	}

	public void setLoseAmount(int loseAmount) {
		this.loseAmount = loseAmount;
	}

	public int getKillAmount() {
		return killAmount;
	}

	public void setTroopCount(int troopCount) {
		this.troopCount = troopCount;
	}

	public int getLoseAmount() {
		return loseAmount;
	}

	public void setForwardDistance(int forwardDistance) {
		this.forwardDistance = forwardDistance;
	}

	public int getTroopCount() {
		return troopCount;
	}

	public void setFortificationLevel(int fortificationLevel) {
		this.fortificationLevel = fortificationLevel;
	}

	public int getForwardDistance() {
		return forwardDistance;
	}

	public int getFortificationLevel() {
		return fortificationLevel;
	}

	public void setAttackerDead(int attackerDead) {
		this.attackerDead = attackerDead;
	}

	public int getAttackerDead() {
		return attackerDead;
	}

	public void setDefenderDead(int defenderDead) {
		this.defenderDead = defenderDead;
	}

	public int getDefenderDead() {
		return defenderDead;
	}
	
	@Override
	public String toString() {
		// isAttacker, attackerDead and defenderDead are left out, and the positions print through
		// Point's own toString.
		return "TroopAction [myTroopType=" + myTroopType + ", killTroopType="
				+ killTroopType + ", killAmount=" + killAmount
				+ ", loseAmount=" + loseAmount + ", troopCount=" + troopCount
				+ ", forwardDistance=" + forwardDistance
				+ ", fortificationLevel=" + fortificationLevel
				+ ", myFortifyPosition=" + myFortifyPosition
				+ ", enemyFortifyPosition=" + enemyFortifyPosition + "]";
	}
}
