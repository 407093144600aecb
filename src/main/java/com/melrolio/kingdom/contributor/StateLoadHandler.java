package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

/**
 * Reads the state reply as a positional token stream straight into the shared PlayerState; the
 * read order must match the reply layout exactly.
 */
class StateLoadHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		ContributorManager.getCities().troop1 = Integer
				.valueOf((String) it.next());
		int foodStorage = Integer.valueOf((String) it.next());
		ContributorManager.getCities().food = foodStorage;
		ContributorManager.getCities().troop2 = Integer
				.valueOf((String) it.next());
		// Five city entries, each a level token followed by a state token.
		for (int i = 0; i < 5; i++) {
			ContributorManager.getCities().cityLevels[i] = Integer
					.valueOf((String) it.next());
			ContributorManager.getCities().cityStates[i] = Integer
					.valueOf((String) it.next());
		}
		ContributorManager.getCities().troop3 = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().iron = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().wood = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().stone = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().population = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().shield = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().maxPopulation = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().prestige = Integer
				.valueOf((String) it.next());
		ContributorManager.getCities().currency = Integer
				.valueOf((String) it.next());
		for (int i = 0; i < 5; i++) {
			ContributorManager.getCities().cityFlags[i] = Integer
					.valueOf((String) it.next());
		}
		ContributorManager.getCities().troop4 = Integer
				.valueOf((String) it.next());
		// All 30 slots are reset to -1 first so slots past troop4 never keep values from an
		// earlier load.
		for (int i = 0; i < 30; i++) {
			ContributorManager.getCities().treasureIds[i] = -1;
			ContributorManager.getCities().treasureCounts[i] = -1;
		}
		// troop4 gives how many id and count pairs follow; e.g. 3 reads six tokens.
		for (int i = 0; i < ContributorManager.getCities().troop4; i++) {
			ContributorManager.getCities().treasureIds[i] = Integer
					.valueOf((String) it.next());
			ContributorManager.getCities().treasureCounts[i] = Integer
					.valueOf((String) it.next());
		}
		ContributorManager.getCities().selectedCity = Integer
				.valueOf((String) it.next());

		// These trailing fields go through TextUtils2.parseInt with a default of 0 instead of
		// Integer.valueOf.
		ContributorManager.getCities().ownedMines = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().alliancePoints = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().wallLevel = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().moatLevel = TextUtils2.parseInt(
				(String) it.next(), 0);
		ContributorManager.getCities().towerLevel = TextUtils2.parseInt(
				(String) it.next(), 0);
		// Set only after every field was read; an exception above leaves the flag unchanged.
		ContributorApi.initialized = true;
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
