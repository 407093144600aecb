/*
 * Sets the message for the reply to an alliance level-up request. Both interface methods cast the
 * feedback to EntryListFeedback and hand off to a public typed method, so any other BaseFeedback
 * subtype causes a ClassCastException. Success writes a fixed text. Errors map confirm codes 2620
 * to 2625 to their own texts and any other code to RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;

import java.util.Iterator;

class AllianceLevelupHandler implements ResultHandler {

    /**
     * The iterator and args are not read. Only the message changes, and no entries are added to
     * the EntryListFeedback.
     */
    public void handleSuccessResult(Iterator iter, EntryListFeedback data, Object... args) {
        data.errorMsg = Kingdom.instance.getString(R.string.alliance_levelup_succeed);
    }

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        handleSuccessResult(iter, (EntryListFeedback)feedback, args);
    }

    public void handleLogError(Iterator iter, EntryListFeedback feedback, Object... args) {
        // The cases are listed out of numeric order, which makes no difference in a switch. Each
        // case ends with break, so the next case never overwrites a text.
        switch (feedback.confirm) {
        case 2620:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_doesnot_exist);
            break;
        case 2623:
            feedback.errorMsg = Kingdom.instance.getString(R.string.shorten_time_error_insufficient_coins);
            break;
        case 2622:
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_money);
            break;
        case 2621:
            feedback.errorMsg = Kingdom.instance.getString(R.string.upgrade_error_insufficient_resource);
            break;
        case 2624:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_error_2624);
            break;
        case 2625:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_no_authority);
            break;
        default:
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
            break;			
        }
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        handleLogError(iter, (EntryListFeedback)feedback, args);
    }
}
