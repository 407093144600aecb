/*
 * Parses the reply listing alliance members into AllianceMember objects appended to the feedback's
 * data.members, after storing the member count in totalMember. Each member takes five tokens. Both
 * interface methods cast to StateFeedback before delegating, and errors only set a message from
 * RequestHelper.errorText.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Iterator;

class UnionUnitHandler implements ResultHandler {

    public void parseUnionUnit(Iterator iter, StateFeedback feedback, Object... args) {
        feedback.data.totalMember = Integer.valueOf((String)iter.next());
        KingdomLog.info("feedback.mUnionUnit.mTotalMember:"+feedback.data.totalMember);
        // A count of 3 consumes 1 + 15 = 16 tokens, and a count of 0 reads only the count token.
        for(int i=0; i< feedback.data.totalMember; ++i) {
            String memberName = (String)iter.next();
            int memberID = Integer.valueOf((String)iter.next());
            int title = Integer.valueOf((String)iter.next());
            int contribution = Integer.valueOf((String)iter.next());
            int reputation = Integer.valueOf((String)iter.next());
            AllianceMember allianceMember = new AllianceMember(memberName, memberID, title, contribution, reputation);
            // title is passed to the constructor and also set on the field directly. The field
            // therefore holds the parsed title whatever the constructor does with it.
            allianceMember.title = title;
            // Members are appended to members, and nothing here clears the list first.
            feedback.data.members.add(allianceMember);
        }
    }

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        parseUnionUnit(iter, (StateFeedback)feedback, args);
    }

    public void handleUnitError(Iterator iter, StateFeedback feedback, Object... args) {
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        handleUnitError(iter, (StateFeedback)feedback, args);
    }
}
