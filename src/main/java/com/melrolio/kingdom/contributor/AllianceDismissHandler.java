/*
 * Sets the message for the reply to an alliance membership operation. On success the text depends
 * on an operation code passed in args. On error the text is picked from the confirm codes 2170 to
 * 2176, and RequestHelper.errorText covers any other code. Neither method reads the iterator.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceDismissHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        // 3: approve, 2: change title, -1: quit
        int operation = Integer.valueOf(String.valueOf(args[0]));
        // args must hold at least one element whose string form is a whole number, or the lines
        // above throw; a String "3" and an Integer 3 both give 3 after the String.valueOf round
        // trip.
        if(operation==3) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_memeber_approve_succesully);
        }
        else if(operation==2) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_memeber_change_title_successfully);
        }
        else if(operation==-1) {
            // A code other than 3, 2 or -1 matches no branch, so no message is set and errorMsg
            // keeps whatever it held before.
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_quit_succesully);
        }
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // The codes are tested one at a time as exact matches. 2173 reuses the permission text
        // that other alliance handlers show for their own codes.
        if (feedback.confirm == 2170) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_delete_member_first);
        } else if (feedback.confirm == 2171) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_leader);
        } else if (feedback.confirm == 2172) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_new_leader);
        } else if (feedback.confirm == 2173) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
        } else if (feedback.confirm == 2174) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_too_many_vice_leader);
        } else if (feedback.confirm == 2175) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_occupy_mine);
        } else if (feedback.confirm == 2176) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_dismiss_error_has_action);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
