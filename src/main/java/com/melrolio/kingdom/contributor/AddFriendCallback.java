/*
 * Handles the reply to an add-friend request by reading one status token and either appending the
 * requested name to the shared friend list or turning the feedback into a duplicate or
 * invalid-name failure; request-level errors become text through errorText.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.FriendApi.friendList;
import static com.melrolio.kingdom.contributor.RequestHelper.errorText;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AddFriendCallback implements ResultHandler {

	@Override
	public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {
		// The name comes from the extra argument that FriendApi.addFriend passes to dispatch, not
		// from the reply.
		String name = String.valueOf(objects[0]);
		// Status 1 adds the name, 2 and 3/4 set confirm to -1 with a localized message, and other
		// values change nothing; the list is locked so concurrent loads or removals never
		// interleave with the add.
		switch (Integer.valueOf((String) iterator.next())) {
			case 1:
				synchronized (friendList) {
					friendList.add(name);
				}
				break;
			case 2:
				feedback.errorMsg = Kingdom.instance.getString(R.string.friend_name_duplicated);
				feedback.confirm = -1;
				break;
			case 3:
			case 4:
				feedback.errorMsg = Kingdom.instance.getString(R.string.friend_name_invalid);
				feedback.confirm = -1;
				break;
		}
	}

	@Override
	public void onError(Iterator iterator, BaseFeedback feedback, Object... objects) {
		feedback.errorMsg = errorText(feedback.confirm);
	}
}
