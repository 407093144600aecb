/*
 * Gathers what is known about the player's alliance: titles, counts, rank, leader, treasury,
 * troops, guard troops, the occupied mine, population growth, resources, upgrade costs and
 * next-level figures. Member lists are public raw ArrayLists. The training queue and mine list are
 * private and reached only through getTrainQueue and getMines, which hand back the stored lists
 * themselves. toString joins all of this, including each list's elements, into one line.
 */
package com.melrolio.kingdom.battle;

import java.util.ArrayList;

public class UnionUnit {

	public int availablePrestige; // 总的威望数量

	public String unionTitle; // 联盟标题
	public String unprovedUnionTitle;
	public int totalMember;
	public int totalUnprovedMember;
	public int rank; // 排名
	public int createTime;
	public int myRole;
	public String unionLeader; // 盟主
	public String intro; // 联盟简介
	public String groupName;
	public int level;
	public int prestige;
	public int coin;
	public long currency;
	public int troop1;
	public int troop2;
	public int troop3;
	public int troop4;
	public String occupiedMineName; // 联盟占领矿山
	public int population; // 人口
	public long populationBoomTime; // 人口增长时间
	public int populationBoomSpeed; // 人口增长率
	public int maxPopulation; // 最大人口
	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int resourceTime;
	public int occupiedMineId;
	public int guardTroop1;
	public int guardTroop2;
	public int guardTroop3;
	public int guardTroop4;

	public int upgradeCurrency;
	public int upgradePrestige;
	public int upgradeCoins;
	public int capacity;
	/**
	 * Level of the alliance barracks, 0 to 18; it shortens alliance training.
	 */
	public int barracksLevel;

	/**
	 * Starts at 0, as do originalFood and the consumption and next-level figures below, until they
	 * are assigned.
	 */
	public long updateTimeStamp = 0;

	public int originalFood = 0;

	public int foodConsumeSpeed = 0;
	public int nextLevelMaxPopulation = 0;
	public int nextLevelPopulationSpeed = 0; // 下级联盟人口速度
	public int nextLevelCapacity = 0;
	public int memberContribute = 0; // 盟员贡献

	/**
	 * These are raw lists, so elements come back as Object and callers must cast them.
	 */
	public ArrayList members = new ArrayList();
	public ArrayList unapprovedMembers = new ArrayList();
	/**
	 * Created once with the object; the getters return this same list, so callers fill and clear
	 * it in place, and every holder of it sees the change.
	 */
	private ArrayList allianceTrainQueue = new ArrayList();
	private ArrayList mineList = new ArrayList();

	public ArrayList getTrainQueue() {
		return allianceTrainQueue;
	}

	
	public ArrayList getMines() {
		return mineList;
	}

	/**
	 * Each list appears through ArrayList.toString, which calls toString on every element, so a
	 * large member list makes this string long.
	 */
	@Override
	public String toString() {
		return "UnionUnit [mUnionTitle=" + unionTitle
				+ ", mUnprovedUnionTitle=" + unprovedUnionTitle
				+ ", mTotalMember=" + totalMember + ", mTotalUnprovedMember="
				+ totalUnprovedMember + ", mAvailablePrestige="
				+ availablePrestige + ", mRank=" + rank + ", mCreateTime="
				+ createTime + ", mMyRole=" + myRole + ", mUnionLeader="
				+ unionLeader + ", mIntro=" + intro + ", mGroupName="
				+ groupName + ", mLevel=" + level + ", mPrestige=" + prestige
				+ ", mCoin=" + coin + ", mCurrency=" + currency + ", mTroop1="
				+ troop1 + ", mTroop2=" + troop2 + ", mTroop3=" + troop3
				+ ", mTroop4=" + troop4 + ", mOccupiedMineName="
				+ occupiedMineName + ", mPopulation=" + population
				+ ", mPopulationBoomTime=" + populationBoomTime
				+ ", mPopulationBoomSpeed=" + populationBoomSpeed
				+ ", mMaxPopulation=" + maxPopulation + ", mWood=" + wood
				+ ", mStone=" + stone + ", mIron=" + iron + ", mFood=" + food
				+ ", mResourceTime=" + resourceTime + ", mOccupiedMineID="
				+ occupiedMineId + ", mGuardTroop1=" + guardTroop1
				+ ", mGuardTroop2=" + guardTroop2 + ", mGuardTroop3="
				+ guardTroop3 + ", mGuardTroop4=" + guardTroop4
				+ ", mUpgradeCurrency=" + upgradeCurrency
				+ ", mUpgradePrestige=" + upgradePrestige + ", mUpgradeCoins="
				+ upgradeCoins + ", mCapacity=" + capacity
				+ ", foodConsumeSpeed=" + foodConsumeSpeed + ", nextLevelMaxPopulation="
				+ nextLevelMaxPopulation + ", nextLevelPopulationSpeed="
				+ nextLevelPopulationSpeed + ", nextLevelCapacity="
				+ nextLevelCapacity + ", memberContribute=" + memberContribute
				+ ", mUpdateTimeStamp=" + updateTimeStamp + ", mOriginalFood="
				+ originalFood + ", mUnionMembers=" + members
				+ ", mUnprovedUnionMembers=" + unapprovedMembers
				+ ", mAllianceTrainQueue=" + allianceTrainQueue
				+ ", mMineList=" + mineList + "]";
	}

}
