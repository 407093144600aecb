/*
 * Fills in the message for the reply to an alliance-join request. Success gets a fixed text. An
 * error gets the text matching its confirm code: four codes from 2160 to 2163 are handled here,
 * and RequestHelper.errorText covers the rest. The iterator and args are ignored.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceJoinHandler implements ResultHandler   {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_succesully);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // The codes are tested out of numeric order (2160, 2163, 2161, 2162). Each test is an
        // exact match, so the order does not change the result.
        if (feedback.confirm == 2160) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_error_alliance_member_list_full);
        } else if (feedback.confirm == 2163) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_error_alliance_application_list_full);
        } else if (feedback.confirm == 2161) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_error_alliance_already);
        } else if (feedback.confirm == 2162) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_error_alliance_invalid);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        } // end of big if.
    }
}
