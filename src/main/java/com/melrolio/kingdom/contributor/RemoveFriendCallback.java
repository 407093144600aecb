/*
 * Handles the reply to a friend removal by reading one status token; status 1 removes the name,
 * passed in as the first extra argument, from the shared friend list, and every other value
 * reports failure.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.FriendApi.friendList;
import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class RemoveFriendCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		String name = String.valueOf(objects[0]);
		// A non-numeric token throws NumberFormatException; any number other than 1 sets confirm
		// to -1 and the friend_list_remove_fail text.
		boolean result = Integer.valueOf((String) iterator.next()) == 1;
		if (result) {
			synchronized (friendList) {
				// Only the first matching entry is removed, and an absent name is a silent no-op.
				friendList.remove(name);
			}
		} else {
			feedback.confirm = -1;
			feedback.errorMsg = Kingdom.instance.getString(R.string.friend_list_remove_fail);
		}
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = errorText(feedback.confirm);
	}
}
