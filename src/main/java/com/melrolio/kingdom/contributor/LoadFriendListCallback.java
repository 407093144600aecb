/*
 * Replaces the shared friend list with the server's copy: the reply is a count followed by that
 * many names, and the clear, refill and loaded flag happen together under the list's lock.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.FriendApi.friendList;
import static com.melrolio.kingdom.contributor.FriendApi.friendListLoaded;
import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class LoadFriendListCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		// Parsed outside the lock and before clear, so a bad count throws without touching the
		// current list; a count of 2 reads exactly two more tokens, and a short reply throws
		// NoSuchElementException after the list was cleared.
		final int length = Integer.valueOf((String) iterator.next());
		synchronized (friendList) {
			friendList.clear();
			for (int i = 0; i < length; i++) {
				friendList.add((String) iterator.next());
			}
			friendListLoaded = true;
		}
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = errorText(feedback.confirm);
	}
}
