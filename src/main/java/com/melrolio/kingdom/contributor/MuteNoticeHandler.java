/*
 * Works like the mute handler but for sendMuteNotice, whose params[0] is the id string; success
 * formats it into errorMsg, and an error gets the generic coded text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class MuteNoticeHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
		msg.errorMsg = String.format(Kingdom.instance.getString(R.string.chat_activity_mute_suffully), String.valueOf(params[0]));
	}

	@Override
	public void onError(Iterator result, BaseFeedback msg, Object... params) {
		msg.errorMsg = RequestHelper.errorText(msg.confirm);
	}

}
