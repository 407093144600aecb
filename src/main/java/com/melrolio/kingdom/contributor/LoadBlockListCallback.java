/*
 * Replaces the shared block list with the server's copy: the reply is a count followed by that
 * many names, and the list is cleared, refilled and marked loaded while holding its lock so
 * readers never see a half-built list.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.FriendApi.blockList;
import static com.melrolio.kingdom.contributor.FriendApi.blockListLoaded;
import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class LoadBlockListCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		synchronized (blockList) {
			// The count is parsed before clear, so a non-numeric count throws and leaves the old
			// list intact; a count of 0 empties the list yet still sets blockListLoaded, and fewer
			// names than the count throw NoSuchElementException midway.
			final int length = Integer.valueOf((String) iterator.next());
			blockList.clear();
			for (int i = 0; i < length; i++) {
				blockList.add((String) iterator.next());
			}
			blockListLoaded = true;
		}
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = errorText(feedback.confirm);
	}
}
