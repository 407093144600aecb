/*
 * Copies the state response into the shared PlayerState from ContributorManager.getCities(), token
 * by token in a fixed order, then marks ContributorApi as initialized. Every read advances the
 * iterator, so inserting, dropping or reordering a read shifts every later field.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class StateLoadHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		// Integer.valueOf throws NumberFormatException on a non-numeric token, and a short
		// response makes it.next() throw NoSuchElementException; either way initialized stays
		// false.
		ContributorManager.getCities().freePoints = Integer
				.valueOf((String) it.next());
		int skillPoints = Integer.valueOf((String) it.next());
		ContributorManager.getCities().specialSkillPoints = skillPoints;
		// One token sets both level and titleLevel.
		ContributorManager.getCities().level = ContributorManager.getCities().titleLevel = Integer
				.valueOf((String) it.next());
		// Five skills, each a level token followed by the skill points its upgrade needs.
		for (int i = 0; i < 5; i++) {
			ContributorManager.getCities().cityLevels[i] = Integer
					.valueOf((String) it.next());
			ContributorManager.getCities().cityStates[i] = Integer
					.valueOf((String) it.next());
		}
		ContributorManager.getCities().speed = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().attack = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().defence = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().fortune = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().honor = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().maxHonor = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().medalLevel = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().prestige = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().maxPrestige = Integer
				.valueOf((String) it.next());
		for (int i = 0; i < 5; i++) {
			ContributorManager.getCities().cityFlags[i] = Integer
					.valueOf((String) it.next());
		}
		// troop4 is the number of treasure id/count pairs that follow. The whole response is 34 +
		// 2 × troop4 tokens, so a troop4 of 2 means 38 tokens.
		ContributorManager.getCities().troop4 = Integer
				.valueOf((String) it.next());
		// All 30 slots are reset to -1 first, so slots past troop4 read as empty; troop4 must not
		// exceed 30 or the arrays overrun.
		for (int i = 0; i < 30; i++) {
			ContributorManager.getCities().treasureIds[i] = -1;
			ContributorManager.getCities().treasureCounts[i] = -1;
		}
		for (int i = 0; i < ContributorManager.getCities().troop4; i++) {
			ContributorManager.getCities().treasureIds[i] = Integer
					.valueOf((String) it.next());
			ContributorManager.getCities().treasureCounts[i] = Integer
					.valueOf((String) it.next());
		}
		ContributorManager.getCities().serverId = Integer
				.valueOf((String) it.next());

		// The five trailing values go through TextUtils2.parseInt with 0 as its second argument
		// instead of Integer.valueOf. The first of them sets both outsideBonus and speedBonus.
		ContributorManager.getCities().outsideBonus = ContributorManager.getCities().speedBonus = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().alliancePoints = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().attackBonus = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().defenceBonus = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().fortuneBonus = TextUtils2.parseInt(
				(String) it.next(), 0);
		// Reached only after the last token has been read without an exception.
		ContributorApi.initialized = true;
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
