/*
 * Turns the server's reply to an attack request into a user-facing message in feedback.errorMsg,
 * on both success and failure. onError maps a fixed set of confirm codes to localized strings from
 * the app resources through Kingdom.instance. Any other code falls back to
 * RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AttackHandler implements ResultHandler{

    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback,Object...objects) {
        // On success errorMsg also carries text, here the success message, so the field is filled
        // whatever the outcome.
        feedback.errorMsg = Kingdom.instance.getString(R.string.send_request_sucessfully);
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback,Object...objects) {
        // The codes are tested in order. For example, confirm 2091 fails the 2000 and 2090 tests
        // and gets the insufficient-soldiers text.
        if (feedback.confirm == 2000) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.network_error);
        } else if (feedback.confirm == 2090) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.attack_error_can_not_attack_empty_ground);
        } else if (feedback.confirm == 2091) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.attack_error_can_not_attack_insufficient_soldiers);
        } else if (feedback.confirm == 2092) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.attack_error_can_not_attack_youself);
        } else if (feedback.confirm == 2093) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.attack_error_can_not_attack_alliance);
        } else if (feedback.confirm == 2094) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.attack_error_can_not_attack_exceed_max_troop_count);
        } else {
            // Any code not listed above, such as 2095, gets its text from RequestHelper.errorText.
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
