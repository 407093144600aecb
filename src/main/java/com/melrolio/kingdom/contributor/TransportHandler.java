/*
 * Turns the server's reply to a transport request into a message in feedback.errorMsg. Success
 * gets the transport-succeeded text. On error, codes 2420 to 2423 get their own localized strings,
 * and every other code, including 2000, falls back to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TransportHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object...objects) {
        feedback.errorMsg = Kingdom.instance.getString(R.string.transport_sucessfully);
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback, Object...objects) {
        // Example: confirm 2423 fails the first three tests and gets the quantity-zero text.
        if (feedback.confirm == 2420) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.transport_error_can_not_transport_here);
        } else if (feedback.confirm == 2421) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.transport_error_no_so_many_resource);
        } else if (feedback.confirm == 2422) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.transport_error_not_enough_person);
        } else if (feedback.confirm == 2423) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.transport_error_quantity_zero);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
