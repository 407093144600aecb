/*
 * Parses the reply listing members awaiting approval into the unapprovedMembers list on the
 * feedback's data, and records how many were sent. Both interface methods cast to StateFeedback
 * before delegating, so another feedback type causes a ClassCastException. On error, code 2330 has
 * its own permission text and other codes use RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;

import java.util.Iterator;

class AllianceMemberHandler implements ResultHandler {

    /**
     * Clears unapprovedMembers first, so a repeated fetch replaces the list instead of adding to it.
     * Each member takes four tokens (name, level, title, contribution), so 5 members consume 1 +
     * 20 = 21 tokens.
     */
    public void parseMembers(Iterator iter, StateFeedback data, Object... args){
    	data.data.unapprovedMembers.clear();
    	// The count token is stored in totalUnprovedMember and also bounds the loop. After a
    	// complete parse, the stored count therefore equals the list size.
    	data.data.totalUnprovedMember = Integer.valueOf((String)iter.next());
        for(int i=0; i<data.data.totalUnprovedMember; ++i) {
            String memberName = (String)iter.next();
            int level = Integer.valueOf((String)iter.next());
            int title = Integer.valueOf((String)iter.next());
            int contribution = Integer.valueOf((String)iter.next());
            // The second and fifth constructor arguments are fixed at 0 here, and title is set on
            // the object right after construction.
            AllianceMember allianceMember = new AllianceMember(memberName, 0, level, contribution, 0);
            allianceMember.title = title;
            data.data.unapprovedMembers.add(allianceMember);
        }
    }

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        parseMembers(iter, (StateFeedback)feedback, args);
    }

    public void handleUnitError(Iterator iter, StateFeedback feedback, Object... args) {
        if (feedback.confirm == 2330) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_activity_insufficient_permission);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        handleUnitError(iter, (StateFeedback)feedback, args);
    }
}
