/*
 * Produces the result text for building upgrade requests. It writes into the feedback's errorMsg
 * on both success and failure, so callers read a single field. UpgradeRequests uses one shared
 * instance for every building upgrade.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class UpgradeMessageHandler implements ResultHandler {
    @Override
    public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback,
                          Object... paramArgs) {


        // Success reads no response tokens, and the message is fixed.
        String str;
        str = Kingdom.instance.getString(R.string.upgrade_sucessfully);
        paramBaseFeedback.errorMsg = str;

    };

    @Override
    public void onError(Iterator paramIterator, BaseFeedback feedback,
                        Object... paramArgs) {
        String msg;
        // Codes 2040–2045 have specific messages. Any other code goes to
        // RequestHelper.errorText.
        switch (feedback.confirm) {
            // These strings are shared with other handlers. TechUpgradeMessageHandler maps 2302 to
            // upgrade_error_upgrading and 2300 to upgrade_error_insufficient_money.
            // MilitaryTrainMessageHandler maps 2630 and 2631 to the resource and people strings.
            // Editing one of these texts changes those messages as well.
            case 2040:
                msg = Kingdom.instance.getString(R.string.upgrade_error_upgrading);
                break;
            case 2041:
                msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_resource);
                break;
            case 2042:
                msg = Kingdom.instance.getString(R.string.upgrade_error_top_level);
                break;
            case 2043:
                msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_people);
                break;
            case 2044:
                msg = Kingdom.instance.getString(R.string.upgrade_error_exceed_limit);
                break;
            case 2045:
                msg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_money);
                break;
            default:
                msg = RequestHelper.errorText(feedback.confirm);
                break;
        }
        feedback.errorMsg = msg;
    };
}
