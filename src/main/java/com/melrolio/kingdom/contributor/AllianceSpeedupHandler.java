/*
 * Sets the message for the reply to an alliance speed-up request. Both interface methods cast to
 * EntryListFeedback and delegate to public typed methods, so another feedback type throws
 * ClassCastException. Success writes a fixed text. Error codes 2690 to 2692 have their own texts,
 * and RequestHelper.errorText handles the rest.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;

import java.util.Iterator;

class AllianceSpeedupHandler implements ResultHandler {

    /**
     * Only errorMsg changes: no entries are added and the iterator is not read.
     */
    public void handleSuccessResult(Iterator iter, EntryListFeedback data, Object... args) {
        data.errorMsg = Kingdom.instance.getString(R.string.alliance_speedup_activity_success);
    }

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        handleSuccessResult(iter, (EntryListFeedback)feedback, args);
    }

    public void handleLogError(Iterator iter, EntryListFeedback feedback, Object... args) {
        switch (feedback.confirm) {
        case 2690:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_speedup_activity_insufficient_coins);
            break;
            
        case 2691:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_speedup_activity_invalid_action_id);
            break;
            
        // Code 2692 uses the same permission text as the other alliance handlers.
        case 2692:
        	feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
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
