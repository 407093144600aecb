/*
 * Parses the reply to the level-sync request into chat entries, sorts them into the three shared
 * lists on Contributor, and then raises the matching level. The reply holds three sections in
 * order. Each section starts with a count, followed by ten tokens per entry, all read straight off
 * the iterator, so the token order must match exactly or every later field shifts.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Chat;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class BuildingsHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
		// Section i becomes chat type i + 1, and its level goes to levelOne, levelTwo or
		// levelThree for i of 0, 1 and 2.
		for (int i = 0; i < 3; ++i) {
			int totalItems = Integer.valueOf((String) result.next());

			// Starts at -100, the same unset value that Contributor and LevelsHandler use, and
			// tracks the largest fourth field seen in this section.
			int level = -100;
			for (int k = 0; k < totalItems; ++k) {
				String characterId = (String) result.next();
				String name = (String) result.next();
				String sendTime = (String) result.next();
				int never =  TextUtils2.parseInt((String) result.next(), -100);
				String context = (String) result.next();
				int user_type = TextUtils2.parseInt((String) result.next(), -1);
				int vip_level = TextUtils2.parseInt((String) result.next(), -1);
				int alliance_level = TextUtils2.parseInt((String) result.next(), -1);
				int alliane_role = TextUtils2.parseInt((String) result.next(), -1);
				int is_royal = TextUtils2.parseInt((String) result.next(), -1);

				Chat chat = new Chat(i + 1, sendTime, name, characterId, context,
						never, user_type, vip_level, alliance_level,alliane_role, is_royal);
				// The maximum is taken before the block-list check, so entries from blocked names
				// still raise the level even though they are not stored.
				if (level < never)
					level = never;
				if (FriendApi.getBlockList().contains(name))
					continue;
				if (chat.type == 1) {
					// Locks each list while checking and adding, so an entry equal by Chat.equals
					// to one already stored is skipped.
					synchronized (Contributor.buildingItems) {
						if (!Contributor.buildingItems.contains(chat)) {
							Contributor.buildingItems.add(chat);
						}
					}
				} else if (chat.type == 2) {
					synchronized (Contributor.techItems) {
						if (!Contributor.techItems.contains(chat)) {
							Contributor.techItems.add(chat);
						}
					}
				} else if (chat.type == 3) {
					synchronized (Contributor.armyItems) {
						if (!Contributor.armyItems.contains(chat)) {
							Contributor.armyItems.add(chat);
						}
					}
				}

			}

			if (i == 0) {
				// Levels only grow: a section with no entries leaves level at -100 and so never
				// lowers the stored value.
				if (Contributor.levelOne < level)
					Contributor.levelOne = level;
			} else if (i == 1) {
				if (Contributor.levelTwo < level)
					Contributor.levelTwo = level;
			} else if (i == 2) {
				if (Contributor.levelThree < level)
					Contributor.levelThree = level;
			}
		}
	}

	@Override
	public void onError(Iterator result, BaseFeedback msg, Object... params) {
		msg.errorMsg = RequestHelper.errorText(msg.confirm);
	}

}
