/*
 * Reads the player's kingdom state from a token stream into the shared objects returned by
 * ContributorManager.getCities() and getCurrentCity(). Each scalar read is guarded by hasNext, so
 * a shorter reply simply stops early. Three counted lists (cities, troops and heroes) reuse
 * existing entries by index and append new ones when an entry is missing. The server time is
 * passed to ContributorManager, and the error path turns the confirm code into text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.battle.FortifiedItem;
import com.melrolio.kingdom.battle.TroopUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.TimedFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Iterator;

class KingdomStateLoader implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) {
		parseState(iter, (TimedFeedback) fb, objs);
	}

	/**
	 * Position is the protocol: every token is consumed in order, so adding or moving a read
	 * shifts every later field. Inside a counted section only the count is guarded, so all of that
	 * section's tokens must be present or iter.next() throws NoSuchElementException.
	 */
	public void parseState(Iterator iter, TimedFeedback fb, Object... objs) {
		if (iter.hasNext())
			ContributorManager.cityId = (String) iter.next();
		if (iter.hasNext())
			ContributorManager.getCities().name = (String) iter.next();//城市名称
		
		if (iter.hasNext())
			ContributorManager.getCities().money = ContributorManager.getCities().baseGold = Double.valueOf((String) iter.next()).intValue();          
		if (iter.hasNext())
			ContributorManager.getCities().coins = Integer.valueOf((String) iter.next());
		if (iter.hasNext()) {//服务器时间（秒）
			fb.timestamp = Long.valueOf((String) iter.next());
			// The server sends seconds, and multiplying by 1000 gives milliseconds: 1700 becomes
			// 1700000.
			ContributorManager.syncServerTime(fb.timestamp * 1000L);
		}
		if (iter.hasNext())
			ContributorManager.getCities().flagText = (String) iter.next();
		if (iter.hasNext()) {
			String str = (String) iter.next();
			// "#" is the marker of an empty string
			if (!"#".equals(str) && str != null)
				ContributorManager.getCities().allianceName = str;
			else
				ContributorManager.getCities().allianceName = "";
		}

		if (iter.hasNext())
		{
			ContributorManager.getCities().cityCount = Integer
					.valueOf((String) iter.next());
			// When getCity(i) throws IllegalArgumentException, a new unit is created and
			// appended to the list getCities() returns, so no index is skipped.
			for (int i = 0; i < ContributorManager.getCities().cityCount; i++) {
				CityDetailUnit unit = null;
				try {
					unit = ContributorManager.getCities().getCity(i);
				} catch (IllegalArgumentException e) {
					unit = new CityDetailUnit();
					synchronized (ContributorManager.getCities()
							.getCities()) {
						ContributorManager.getCities().getCities().add(unit);
					}
				}

				// Locking each unit makes the thirteen fields written below (position,
				// checkedCount, name, five resource amounts and four levels) change together for
				// other threads that lock the same object; stage records the unit's index.
				synchronized (unit) {
					unit.stage = i;
					unit.x = Integer.valueOf((String) iter.next());
					unit.y = Integer.valueOf((String) iter.next());
					unit.checkedCount = Integer.valueOf((String) iter.next());
					unit.name = (String) iter.next();
					unit.gold = Integer.valueOf((String) iter.next());
					unit.wood = Integer.valueOf((String) iter.next());
					unit.stone = Integer.valueOf((String) iter.next());
					unit.iron = Integer.valueOf((String) iter.next());
					unit.food = Integer.valueOf((String) iter.next());
					unit.farmLevel = Integer.valueOf((String) iter.next());
					unit.woodLevel = Integer.valueOf((String) iter.next());
					unit.stoneLevel = Integer.valueOf((String) iter.next());
					unit.ironLevel = Integer.valueOf((String) iter.next());
				}
			}
		}

		if (iter.hasNext())
		{
			ContributorManager.getCities().maxCities = Integer
					.valueOf((String) iter.next());
			for (int i = 0; i < ContributorManager.getCities().maxCities; i++) {
				TroopUnit unit = null;
				try {
					// Uses the same get-or-append pattern as the city list; each troop takes ten
					// tokens: type, count, x, y, state, four slot values and a name.
					unit = ContributorManager.getCities().getTroop(i);
				} catch (IllegalArgumentException e) {
					unit = new TroopUnit();
					synchronized (ContributorManager.getCities()
							.getTroops()) {
						ContributorManager.getCities().getTroops()
								.add(unit);
					}
				}

				synchronized (unit) {
					unit.type = Integer.valueOf((String) iter.next());
					unit.count = Integer.valueOf((String) iter.next());
					unit.x = Integer.valueOf((String) iter.next());
					unit.y = Integer.valueOf((String) iter.next());
					unit.state = Integer.valueOf((String) iter.next());
					
					for (int j = 0; j < 4; j++)
						unit.slots[j] = Integer.valueOf((String) iter.next());
					
					unit.name = (String) iter.next();
				}
			}
		}

		if (iter.hasNext())
		{
			ContributorManager.getCities().maxHeroes = Integer.valueOf((String) iter.next());
			// Reset before the loop so fortifiedTotal sums production over the heroes in this
			// reply only; productions of 10 and 25 give 35.
			ContributorManager.getCities().fortifiedTotal = 0;
			for (int i = 0; i < ContributorManager.getCities().maxHeroes; i++) {
				
				FortifiedItem item = null;//取已有的项，不存在时新建并加入列表
				{
					try {
						item = ContributorManager.getCities().getHero(i);
					} catch (IllegalArgumentException e) {
						item = new FortifiedItem();
						synchronized (ContributorManager.getCities()
								.getHeroes()) {
							ContributorManager.getCities()
									.getHeroes().add(item);
						}
					}
				}

				synchronized (item) {
					// Each hero takes nine tokens: id, level, x, y, production and four troop
					// values.
					item.id = Integer.valueOf((String) iter.next());
					item.level = Integer.valueOf((String) iter.next());
					item.x = Integer.valueOf((String) iter.next());
					item.y = Integer.valueOf((String) iter.next());
					item.production = Integer.valueOf((String) iter.next());
					ContributorManager.getCities().fortifiedTotal += item.production;
					for (int j = 0; j < 4; j++)
						item.troops[j] = Integer.valueOf((String) iter.next());
				}
			}
		}		

		if (iter.hasNext())
			ContributorManager.getCities().refuseWarTime = Long.valueOf((String) iter.next());

		if (iter.hasNext())
		{
			ContributorManager.getCities().ironLevel = Integer.valueOf((String) iter.next());
			
			// ironLevel here holds the member state read just above, as the log line shows.
			KingdomLog.info("KingdomUtil.getKingdom().MemberState:"
					+ ContributorManager.getCities().ironLevel);
			// Any nonzero state sets chatUnlimited to 1. States 2, 4 and 5 each set one flag to
			// true, and all flags are cleared first so only the current state applies.
			ContributorManager.getCities().chatUnlimited = 0;
			ContributorManager.getCities().isAdmin = false;
			ContributorManager.getCities().isModerator = false;
			ContributorManager.getCities().isGameMaster = false;
			if (ContributorManager.getCities().ironLevel != 0)
				ContributorManager.getCities().chatUnlimited = 1;
			if (ContributorManager.getCities().ironLevel == 2)
				ContributorManager.getCities().isAdmin = true;
			else if (ContributorManager.getCities().ironLevel == 3)
			{
				// state 3 sets no flag
			} else if (ContributorManager.getCities().ironLevel == 4)
				ContributorManager.getCities().isModerator = true;
			else if (ContributorManager.getCities().ironLevel == 5)
				ContributorManager.getCities().isGameMaster = true;
		}

		if (iter.hasNext())
			ContributorManager.getCities().vipTime = Long.valueOf((String) iter.next());
		if (iter.hasNext())
		{
			ContributorManager.getCities().stone = Integer.valueOf((String) iter.next());
		}
		if (iter.hasNext())
			ContributorManager.getCities().iron = Integer.valueOf((String) iter.next());
		// These copies always run after the optional reads, so population, shield, prestige,
		// maxPop and level take the current city's wood, food, iron, stone and gold as they stand
		// when parsing ends.
		ContributorManager.getCurrentCity().population = ContributorManager
				.getCurrentCity().wood;
		ContributorManager.getCurrentCity().shield = ContributorManager
				.getCurrentCity().food;
		ContributorManager.getCurrentCity().prestige = ContributorManager
				.getCurrentCity().iron;
		ContributorManager.getCurrentCity().maxPop = ContributorManager
				.getCurrentCity().stone;
		ContributorManager.getCurrentCity().level = ContributorManager
				.getCurrentCity().gold;
	}

	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		finishState(iter, (TimedFeedback) fb, objs);
	}

	public void finishState(Iterator iter, TimedFeedback fb, Object... objs) {
		fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}
}
