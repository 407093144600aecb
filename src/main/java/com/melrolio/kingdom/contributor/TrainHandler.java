/*
 * Turns the server's reply to a training request into a message in feedback.errorMsg. Success gets
 * the training-succeeded text. On error, codes 2000, 2040, 2041, 2044 and 2050 get their own
 * localized strings, and any other code falls back to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TrainHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object...objects) {
        feedback.errorMsg = Kingdom.instance.getString(R.string.military_util_train_succeffully);
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback, Object...objects) {
        // The codes are tested in order. For example, confirm 2044 skips the first three tests and
        // gets the exceed-limit text, while 2042 is not listed and goes to errorText.
        if (feedback.confirm == 2000) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.network_error);
        } else if (feedback.confirm == 2040) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_upgrading);
        } else if (feedback.confirm == 2041) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_resource);
        } else if (feedback.confirm == 2044) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_exceed_limit);
        } else if (feedback.confirm == 2050) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_people);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
