/*
 * Reads the alliance mine log from the reply into entries on an EntryListFeedback: a count token,
 * then three tokens per entry. Errors set a message, and code 2721 gets its own text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceMineLogHandler implements ResultHandler {

    public void parseMineLog(Iterator iter, EntryListFeedback data, Object... args) {
    	int count = TextUtils2.parseInt((String) iter.next(), 0);
    	for (int i = 0; i < count; ++ i) {
    		// Java evaluates arguments left to right, so the three next() calls take the number,
    		// then the first string, then the second string, in reply order. Two entries consume 1
    		// + 6 = 7 tokens.
    		data.addEntry(TextUtils2.parseInt((String) iter.next(), 0), (String) iter.next(),
    				(String) iter.next());
    	}
    }
    
    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        parseMineLog(iter, (EntryListFeedback)feedback, args);
    }

    public void handleLogError(Iterator iter, EntryListFeedback feedback, Object... args) {
        switch (feedback.confirm) {
        case 2721:
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_mine_activity_mine_log_no_alliance);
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
