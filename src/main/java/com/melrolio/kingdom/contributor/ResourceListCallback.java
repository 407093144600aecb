/*
 * Parses a three-section reply into one ListDataFeedback item list: ordinary buildings, then army
 * entries, then skill entries, each section opened by its own count. Army and skill entries are
 * wrapped in BuildingUnit objects tagged with level 99 or 100, so every entry shares one list
 * type. Tokens are consumed strictly in order, so any change to the server's field order or count
 * shifts every later field.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.RequestHelper.errorText;
import static com.melrolio.kingdom.time.TextUtils2.parseInt;
import static com.melrolio.kingdom.time.TextUtils2.parseLong;

import com.melrolio.kingdom.battle.ArmyUnit;
import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.battle.SkillUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ListDataFeedback;

import java.util.Iterator;

class ResourceListCallback implements ResultHandler {

	/**
	 * Each building record takes exactly 12 tokens in this order: description, level, id, x, y,
	 * cost, time, name and four effect values; with a count of 2 the loop consumes 24 tokens
	 * before the army count is read.
	 */
	public void parseItemList(Iterator iterator, ListDataFeedback feedback, Object... objects) {
		// Counts and most army and skill fields use parseInt with a fallback of 0, whereas
		// building fields use Integer.valueOf, which throws NumberFormatException on a non-numeric
		// token.
		int nSize = parseInt((String) iterator.next(), 0);
		for (int i = 0; i < nSize; ++i) {
			BuildingUnit item = new BuildingUnit();
			item.description = (String) iterator.next();
			item.level = Integer.valueOf((String) iterator.next());
			item.id = Integer.valueOf((String) iterator.next());
			item.x = Integer.valueOf((String) iterator.next());
			item.y = Integer.valueOf((String) iterator.next());
			item.cost = Integer.valueOf((String) iterator.next());
			item.time = Integer.valueOf((String) iterator.next());
			item.name = (String) iterator.next();
			item.effects[0] = Integer.valueOf((String) iterator.next());
			item.effects[1] = Integer.valueOf((String) iterator.next());
			item.effects[2] = Integer.valueOf((String) iterator.next());
			item.effects[3] = Integer.valueOf((String) iterator.next());
			// Items are appended and the list is never cleared, so the feedback should start empty
			// for each reply.
			feedback.items.add(item);
		}

		// Army entries take 10 tokens each and are wrapped in a fresh BuildingUnit tagged with
		// level 99; every building field other than the army and level keeps its default.
		nSize = parseInt((String) iterator.next(), 0);
		for (int i = 0; i < nSize; ++i) {
			BuildingUnit item = new BuildingUnit();
			ArmyUnit armyItem = new ArmyUnit();
			armyItem.setName((String) iterator.next()); // szName
			armyItem.setLevel(parseInt((String) iterator.next(), 0));// nLevel
			// The start time is scaled by 1000 as a long, so 1200 becomes 1200000 with no int
			// overflow; an unparsable value gives 0.
			armyItem.setStartTime((parseLong((String) iterator.next(), 0L)) * 1000L);
			armyItem.setOwnerId((String) iterator.next()); // szDescription
			armyItem.setCount(parseInt((String) iterator.next(), 0));
			armyItem.setTarget((String) iterator.next());
			armyItem.setState(parseInt((String) iterator.next(), 0));
			armyItem.setPower(parseInt((String) iterator.next(), 0));
			armyItem.setSpeed(parseInt((String) iterator.next(), 0));
			armyItem.setExtra(parseInt((String) iterator.next(), 0));
			item.setArmy(armyItem);
			item.level = 99; // 区别于普通建筑
			feedback.items.add(item);
		}

		// Skill entries also take 10 tokens each but differ from army entries: count and owner id
		// go through Integer.valueOf and throw on bad input, the owner id is stored as an int, and
		// the wrapper is tagged with level 100.
		nSize = parseInt((String) iterator.next(), 0);
		for (int i = 0; i < nSize; ++i) {
			BuildingUnit item = new BuildingUnit();
			SkillUnit skillItem = new SkillUnit();
			skillItem.setName((String) iterator.next()); // szName
			skillItem.setLevel(parseInt((String) iterator.next(), 0));// nLevel
			skillItem.setStartTime((parseLong((String) iterator.next(), 0L)) * 1000L);
			skillItem.setCount(Integer.valueOf((String) iterator.next()));
			skillItem.setOwnerId(Integer.valueOf((String) iterator.next()));
			skillItem.setTarget((String) iterator.next()); // szDescription
			skillItem.setState(parseInt((String) iterator.next(), 0));
			skillItem.setPower(parseInt((String) iterator.next(), 0));
			skillItem.setSpeed(parseInt((String) iterator.next(), 0));
			skillItem.setExtra(parseInt((String) iterator.next(), 0));
			item.setSkill(skillItem);
			item.level = 100; // 区别于普通建筑
			feedback.items.add(item);
		}
	}

	/**
	 * The feedback must be a ListDataFeedback, otherwise the cast throws ClassCastException before
	 * any token is read.
	 */
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		parseItemList(iterator, (ListDataFeedback) feedback, objects);
	}

	public void fillItemListMessage(Iterator iterator, ListDataFeedback feedback, Object... objects) {
		feedback.errorMsg = errorText(feedback.confirm);
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		fillItemListMessage(iterator, (ListDataFeedback) feedback, objects);
	}
}
