/*
 * Holds the player's profile, resources, bonuses and flags as public fields. It also keeps final
 * lists of cities, troops and heroes, which the getters return as is, so callers fill them
 * directly. The constructor marks all thirty treasure slots empty and seeds one blank city. The
 * index getters check each index against both the list size and a count field.
 */
package com.melrolio.kingdom.battle;

import java.util.ArrayList;

public class PlayerState {
	public double mapX;
	public double mapY;
	public String name;
	public int money;
	public int level;
	public int specialSkillPoints;
	public int coins;
	public int stone;
	public int iron;
	public int honor;
	public int medalLevel;
	public int prestige;
	public int maxHonor;
	public int maxPrestige;
	public int freePoints;
	public int titleLevel;
	public int speed;
	public int attack;
	public int defence;
	public int fortune;
	public int troop4;
	public boolean isOnline;
	public boolean isVip;
	public boolean isInUnion;

	public String flagText;
	public String allianceName = "";
	public String allianceKey;
	/**
	 * End times in server seconds; the screens count down to them times 1000.
	 */
	public long refuseWarTime;
	public long vipTime;
	/**
	 * Percent by which marches on the map are faster.
	 */
	public int outsideBonus;
	public int fortifiedTotal;
	public int baseGold;
	public int goldPerHour;

	/**
	 * Member state 0 to 5; any nonzero state lifts the chat limit, 2, 4 and 5 give chat rights.
	 */
	public int ironLevel;
	public int chatUnlimited;
	public boolean isAdmin;
	public boolean isModerator;
	public boolean isGameMaster;

	public String mails = "";

	public String chatMsg = "";

	public int speedBonus;

	public int fortLevel;
	public int attackBonus;
	public int defenceBonus;
	public int fortuneBonus;
	public int gateLevel;

	public long startTime;
	public long endTime;

	private final ArrayList<CityDetailUnit> cities;
	private final ArrayList<TroopUnit> troops;
	private final ArrayList<FortifiedItem> heroes;
	public int alliancePoints;

	public int maxCities;
	public int maxHeroes;

	/**
	 * -1 means no game server is known.
	 */
	public int serverId = -1;

	public int[] cityLevels = new int[5];
	public int[] cityStates = new int[5];
	public int[] cityFlags = new int[5];

	public int[] treasureIds = new int[30];
	public int[] treasureCounts = new int[30];

	public int cityCount;
	public int score = 0;
	public int gold = 0;
	public int gems = 0;

	/**
	 * An id of -1 marks an empty slot; treasureCounts -1 pairs with it.
	 */
	public PlayerState() {
		for (int i = 0; i < treasureIds.length; i++) {
			treasureIds[i] = -1;
			treasureCounts[i] = -1;
		}

		cities = new ArrayList<CityDetailUnit>();
		troops = new ArrayList<TroopUnit>();
		heroes = new ArrayList<FortifiedItem>();

		// Always true here, since the list was just created, so a new player starts with one blank
		// city and cityCount 1.
		if (cities.size() == 0) {
			cities.add(new CityDetailUnit());
			cityCount = 1;
		}
	}

	public CityDetailUnit getCity(int index) {
		// An index must be below both the list size and cityCount; with three cities stored and
		// cityCount 2, index 2 throws.
		if (index < 0 || index >= cities.size() || index >= cityCount) {
			throw new IllegalArgumentException("city index not correct,index:"
					+ index + ",total:" + cityCount);
		}

		return cities.get(index);
	}

	public ArrayList<CityDetailUnit> getCities() {
		return cities;
	}

	public TroopUnit getTroop(int index) {
		// Troop indexes are bounded by maxCities and hero indexes by maxHeroes; both start at 0,
		// so these getters throw until those fields are set.
		if (index < 0 || index >= troops.size() || index >= maxCities) {
			throw new IllegalArgumentException("city index not correct,index:"
					+ index);
		}

		return troops.get(index);
	}

	public ArrayList<TroopUnit> getTroops() {
		return troops;
	}

	public FortifiedItem getHero(int index) {
		if (index < 0 || index >= heroes.size() || index >= maxHeroes) {
			throw new IllegalArgumentException("city index not correct,index:"
					+ index);
		}

		return heroes.get(index);
	}

	public ArrayList<FortifiedItem> getHeroes() {
		return heroes;
	}

	public int getSlotCount(int slotId) {
		int count = 0;
		// Returns the count of the first slot holding slotId, or 0 when none does; asking for -1
		// matches an empty slot and returns -1.
		for (int i = 0; i < treasureIds.length; i++) {
			if (treasureIds[i] == slotId) {
				count = treasureCounts[i];
				break;
			}
		}
		return count;
	}

	public void consumeSlot(int slotId) {
		// Decrements every slot holding slotId, not only the first, and stops at 0; an empty
		// slot's -1 count is never changed.
		for (int i = 0; i < treasureIds.length; i++) {
			if (treasureIds[i] == slotId) {
				if (treasureCounts[i] > 0) {
					treasureCounts[i]--;
				}
			}
		}
	}

}
