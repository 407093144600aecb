/*
 * Builds the message after sending a letter. The success path reads its own status code from the
 * first response field, picks a text for it and stores that code in session.confirm. restData
 * supplies the receiver name and whether the receiver is an alliance. The error path only uses
 * RequestHelper's generic text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class SendLetterHandler implements ResultHandler{
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		// restData[0] is the receiver shown in the not-found text, and restData[1] is parsed as a
		// boolean. Any text other than "true", in any letter case, counts as false.
		String receiver = String.valueOf(restData[0]);
		boolean isAlliance = Boolean.parseBoolean(String.valueOf(restData[1]));
        int confirm = Integer.valueOf((String) iterator.next());
        switch (confirm) {
        case 0:
            session.errorMsg = Kingdom.instance
                    .getString(R.string.send_letter_successfully);
            break;
        case 1:
            if (isAlliance) {
                session.errorMsg = String.format(Kingdom
                        .instance.getString(R.string.send_letter_error_no_such_alliance_name),
                        receiver);
            } else {
                session.errorMsg = String.format(Kingdom
                        .instance.getString(R.string.send_letter_error_no_such_user_name),
                        receiver);
            }
            break;
        case 2:
            session.errorMsg = Kingdom.instance
                    .getString(R.string.send_letter_error_permission_denied);
            break;
        case 99:
        	session.errorMsg =  Kingdom.instance
					.getString(R.string.network_error);
        	break;
        default:
            session.errorMsg = Kingdom.instance
                    .getString(R.string.send_letter_error_normal);
        }
        // The feedback's confirm ends up holding the letter status even on the success path. For
        // example, a status of 2 leaves confirm at 2 with the permission-denied text.
        session.confirm = confirm;
	}
	
	@Override
	public void onError(Iterator iterator, BaseFeedback session, Object... restData) {
		session.errorMsg = RequestHelper.errorText(session.confirm);
	}
}
