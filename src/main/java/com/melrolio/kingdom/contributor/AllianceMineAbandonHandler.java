/*
 * Sets the message for the reply to abandoning an alliance mine. Success gets a fixed text. On
 * error, each confirm code from 2700 to 2703 gets its own text, and RequestHelper.errorText covers
 * any other code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceMineAbandonHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_abandon_success);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // Code 2703 shares the permission text that the scout, speedup, reinforce and dismiss
        // handlers use for their own codes.
        switch (feedback.confirm) {
        case 2700:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_abandon_no_such_mine);
            break;
        case 2701:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_abandon_call_back_troop);
            break;
        case 2702:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_abandon_finish_job);
            break;
        case 2703:
        	feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
        	break;
        default:
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
            break;
        } // end of the switch-case block
    }
}
