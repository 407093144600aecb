/*
 * Sets the message for the reply to an alliance mine scout request. Success gets a fixed text. On
 * error, code 2600 gets the shared permission text and every other code goes to
 * RequestHelper.errorText. Neither method reads the iterator or args.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceScoutHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_scout_success);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        switch (feedback.confirm) {
        case 2600:
        	feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
        	break;
        default:
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
            break;			
        }
    }
}
