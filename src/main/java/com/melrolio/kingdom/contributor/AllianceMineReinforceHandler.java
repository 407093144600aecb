/*
 * Sets the message for the reply to a troop move on an alliance mine, choosing the success text
 * from the first request argument. Error codes 2670 to 2673 have their own texts, and any other
 * code goes to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceMineReinforceHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        // 0 means reinforce, anything else means call back
        if (TextUtils2.parseInt(args[0].toString(), 0) == 0) {
            // toString is called on args[0], so args must hold a non-null first element; a value
            // of 0 or "0" selects this text.
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_reinforce_success);
        } else {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_callback_success);
        }
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // Each case ends with break, so exactly one text is set per error.
        switch (feedback.confirm) {
        case 2670:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_action_invalid_id);
            break;
        case 2671:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_action_war_begin);
            break;
        case 2672:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_action_troop_number_incorrect);
            break;
        case 2673:
        	feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
        	break;
        default:
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
            break;
        } // end of switch-case.
    }
}
