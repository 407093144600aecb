/*
 * Builds the marketplace sell list and hands it to a ListReplaceFeedback. It parses count-prefixed
 * ads into a map keyed by id, then emits them in a fixed order with the player's owned quantity
 * attached. Ids 1001 to 1004 come first and take owned from the current city's wood, stone, iron
 * and food. Treasure ads follow in the order of the cities' treasureIds, and ads matching none of
 * these are dropped.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.marketplace.SellItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ListReplaceFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class MarketplaceAdResult implements ResultHandler {
	@Override
	public void onSuccess(Iterator iter, BaseFeedback feed, Object... args) {
		loadAds(iter, (ListReplaceFeedback) feed, args);
	}

	public void loadAds(Iterator iter, ListReplaceFeedback feedback, Object... args) {
		// Keyed by id for the lookups below, so a repeated id in the response keeps only its last
		// ad.
		HashMap<Integer, SellItem> itemsMap = new HashMap<Integer, SellItem>();
		int count = Integer.valueOf((String) iter.next());
		KingdomLog.error("count:" + count);
		for (int i = 0; i < count; i++) {
			// Each ad takes four tokens: the id, then the minimum, maximum and own price.
			int id = Integer.valueOf((String) iter.next());
			double minPrice = Double.valueOf((String) iter.next());
			double maxPrice = Double.valueOf((String) iter.next());
			double myPrice = Double.valueOf((String) iter.next());
			SellItem item = new SellItem(id, minPrice, maxPrice, myPrice);
			itemsMap.put(id, item);
		}
		ArrayList<SellItem> items = new ArrayList<SellItem>();
		SellItem sellItem;
		if (itemsMap.containsKey(1001)) {
			sellItem = itemsMap.get(1001);
			sellItem.owned = ContributorManager.getCurrentCity().wood;
			items.add(sellItem);
		}
		if (itemsMap.containsKey(1002)) {
			sellItem = itemsMap.get(1002);
			sellItem.owned = ContributorManager.getCurrentCity().stone;
			items.add(sellItem);
		}
		if (itemsMap.containsKey(1003)) {
			sellItem = itemsMap.get(1003);
			sellItem.owned = ContributorManager.getCurrentCity().iron;
			items.add(sellItem);
		}
		if (itemsMap.containsKey(1004)) {
			sellItem = itemsMap.get(1004);
			sellItem.owned = ContributorManager.getCurrentCity().food;
			items.add(sellItem);
		}

		// Loads contributor state when it is not yet initialized, so the getCities reads below
		// come after loadState.
		if (!ContributorApi.isInitialized())
			ContributorApi.loadState();
		
		if (ContributorManager.getCities() != null) {
			KingdomLog.info("KingdomUtil.getKingdom().TotalTreasure:" + ContributorManager.getCities().troop4);
			// Index i walks treasureIds and treasureCounts side by side up to troop4. An id is
			// listed only if an ad for it came back and isValidTreasure accepts it, and its owned
			// count is the matching treasureCounts entry.
			for (int i = 0; i < ContributorManager.getCities().troop4; i++) {
				if (itemsMap.containsKey(ContributorManager.getCities().treasureIds[i])) {
					if (CabinetTypeNames.isValidTreasure(ContributorManager.getCities().treasureIds[i])) {
						sellItem = itemsMap.get(ContributorManager.getCities().treasureIds[i]);
						sellItem.owned = ContributorManager.getCities().treasureCounts[i];
						items.add(sellItem);
					}
				}
			}
		}

		feedback.setItems(items);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback feed, Object... args) {
		setErrorMessage(iter, (ListReplaceFeedback) feed, args);
	}

	public void setErrorMessage(Iterator iter, ListReplaceFeedback feedback, Object... args) {
		feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
	}

}
