/*
 * Turns the reply to an alliance-creation request into a message on the feedback. Success gets a
 * fixed text, and an error gets a text chosen from the reply's confirm code. Neither method reads
 * the iterator.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceCreateHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        // The success text is stored in errorMsg, the same field the error path fills.
        feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_create_succesully);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // Only code 2150 has its own text here; every other code goes to RequestHelper.errorText.
        if (feedback.confirm == 2150) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_join_error_alliance_name_invalid);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
