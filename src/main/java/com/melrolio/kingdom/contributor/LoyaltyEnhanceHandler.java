/*
 * Sets the loyalty-enhancement success text, or picks an error text by confirm code with the
 * shared lookup as fallback.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class LoyaltyEnhanceHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
        result.errorMsg = Kingdom.instance.getString(R.string.management_activity_enhance_loyalty_successful);
    }

    @Override
    public void onError(Iterator it, BaseFeedback result, Object... params) {
        // Code 2500 selects the insufficient-coins text, 2501 the invalid-coins text and 2502 the
        // already-at-100 text. Every other code goes to RequestHelper.errorText.
        switch (result.confirm) {
            case 2500:
                result.errorMsg = Kingdom.instance.getString(R.string.management_activity_enhance_loyalty_insufficient_coins);
                break;
            case 2501:
                result.errorMsg = Kingdom.instance.getString(R.string.management_activity_enhance_loyalty_coins_invalid);
                break;
            case 2502:
                result.errorMsg = Kingdom.instance.getString(R.string.management_activity_enhance_loyalty_already_100);
                break;
            default:
                result.errorMsg = RequestHelper.errorText(result.confirm);
                break;
        }
    }
}
