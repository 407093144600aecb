/*
 * Reads a status token from the invite response and sets the success text when that token is 0.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class InviteFriendsHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		int flag = Integer.valueOf((String) it.next());
		if(flag == 0){
			result.errorMsg = Kingdom.instance.getString(R.string.invite_friends_successful);
		}else{
			// A non-zero status still takes its text from result.confirm, not from the status
			// token itself.
			result.errorMsg = RequestHelper.errorText(result.confirm);
		}
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
