/*
 * Handles the rename response. On success it copies the new auth key, then an optional action URL
 * and countdown, into LoginUtil.loginSession and sets a success text on the request's own
 * feedback. On error, codes 1000 and 1001 get the name-taken and email-taken texts, and other
 * codes get the generic text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class RenameHandler implements ResultHandler{
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		// The new key replaces the old one, so getPassportId returns it for later requests.
		LoginUtil.loginSession.getInfo().setUserAuthKey((String) iterator.next());
		if (iterator.hasNext()) {
			LoginUtil.loginSession.getInfo().setActionUrl((String) iterator.next());
		}

		if (iterator.hasNext()) {
			LoginUtil.loginSession.setRemainingSeconds(Long.valueOf((String) iterator
					.next()).longValue());
		}
		
		session.errorMsg = Kingdom.instance
				.getString(R.string.rename_activity_rename_success);
	}
	
	@Override
	public void onError(Iterator iterator, BaseFeedback session, Object... restData) {
		switch(session.confirm){
        case 1000:
            session.errorMsg = Kingdom.instance
                .getString(R.string.username_already_used);
            break;
        case 1001:
           session.errorMsg = Kingdom.instance
                .getString(R.string.email_already_used);
            break;
        default:
            session.errorMsg = RequestHelper
                    .errorText(session.confirm);
        }
	}
}
