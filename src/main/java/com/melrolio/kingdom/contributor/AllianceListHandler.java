/*
 * Parses a list of alliances from the reply into AllianceApplication items added to the feedback.
 * The reply starts with two values that are read and dropped, then a count, then three tokens per
 * alliance. Errors only set a message from RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.AllianceApplication;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ItemPurchaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceListHandler implements ResultHandler {
	
    public void parseList(Iterator iter, ItemPurchaseFeedback feedback, Object... args) {
        // the two leading values are read but not used
        TextUtils2.parseInt((String) iter.next(), 0);
        TextUtils2.parseInt((String) iter.next(), 0);

        // Each entry takes level, name and leader tokens in that order, so a count of 4 consumes 2
        // + 1 + 12 = 15 tokens. A count of 0 adds nothing.
        int totalCount = Integer.valueOf((String)iter.next());
        for(int i = 0; i < totalCount; ++ i) {
        	int level = Integer.valueOf((String)iter.next());
        	String names = (String)iter.next();
        	String leaderName = (String)iter.next();
        	
        	// The constructor takes the name before the level, the reverse of the token order.
        	AllianceApplication app = new AllianceApplication(names, level, leaderName);
        	
        	feedback.addItem(app);
        }
        
    }

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        parseList(iter, (ItemPurchaseFeedback)feedback,  args);
    }

    public void handleListError(Iterator iter, ItemPurchaseFeedback feedback, Object... args) {
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        handleListError(iter, (ItemPurchaseFeedback)feedback, args);
    }
}
