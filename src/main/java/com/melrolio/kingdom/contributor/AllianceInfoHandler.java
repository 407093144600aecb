/*
 * Parses the reply to an alliance-info request into the shared AllianceHolder.alliance record, one
 * field at a time in the fixed order the tokens arrive. Eight leading tokens are always read. When
 * the parsed role is not 0, 32 more tokens fill the member-only fields, so a member reply takes 40
 * tokens and a non-member reply takes 8. Every write happens while holding a lock on that record,
 * and the cities' allianceKey is copied from the leader field along the way. On error only a
 * message is set.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceInfoHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        KingdomLog.info("start parsing alliance info.");
        // Code that also synchronizes on this object cannot see the record half filled. The
        // iterator reads happen inside the lock as well.
        synchronized (AllianceHolder.alliance) {
            // occupiedMineId, level and memberContribute use Integer.valueOf. It throws
            // NumberFormatException on a non-numeric token, and any fields already written in this
            // pass stay as written.
            AllianceHolder.alliance.occupiedMineId = Integer.valueOf((String)iter.next());
            AllianceHolder.alliance.level = Integer.valueOf((String)iter.next());
            AllianceHolder.alliance.rank = TextUtils2.parseInt((String) iter.next(), 0);
            AllianceHolder.alliance.memberContribute = Integer.valueOf((String)iter.next());

            AllianceHolder.alliance.unionTitle = (String)iter.next();
            // myRole decides whether the rest of the reply is read at all, so the first eight
            // tokens must come in the same order for members and non-members.
            AllianceHolder.alliance.myRole = TextUtils2.parseInt((String) iter.next(), 0);
            AllianceHolder.alliance.intro = (String)iter.next();
            AllianceHolder.alliance.unionLeader = (String)iter.next();

            // This is set before the membership check, so allianceKey follows unionLeader even when
            // myRole is 0.
            ContributorManager.getCities().allianceKey = AllianceHolder.alliance.unionLeader;

            // the detailed fields are only sent for members of an alliance
            if (AllianceHolder.alliance.myRole != 0) {
                // When myRole is 0, none of the fields below are touched here, so they keep
                // the values from the previous fetch.
                AllianceHolder.alliance.totalMember = TextUtils2.parseInt((String) iter.next(), 0);
                // Fields in this block are read by position, with no count or label. One token
                // missing or extra in the reply shifts every later field by one.
                AllianceHolder.alliance.totalUnprovedMember = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.createTime = TextUtils2.parseInt((String) iter.next(), 0);

                // currency is the only field parsed as a long.
                AllianceHolder.alliance.currency = TextUtils2.parseLong((String) iter.next(), 0L);

                AllianceHolder.alliance.wood = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.stone = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.iron = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.coin = TextUtils2.parseInt((String) iter.next(), 0);

                AllianceHolder.alliance.groupName = (String) iter.next();
                AllianceHolder.alliance.prestige = TextUtils2.parseInt((String) iter.next(), 0);
                // The parsed value is multiplied by 1000 before it is stored, so a token of "90"
                // stores 90000.
                AllianceHolder.alliance.populationBoomTime = TextUtils2.parseInt((String) iter.next(), 0) * 1000;
                AllianceHolder.alliance.troop1 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.troop2 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.troop3 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.troop4 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.population = TextUtils2.parseInt((String) iter.next(), 0);

                // The same value goes into both originalFood and food, so the two start equal
                // after each member fetch.
                final int utilFood = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.originalFood = utilFood;
                AllianceHolder.alliance.food = utilFood;
                KingdomLog.info("alliance util food: " + utilFood);

                AllianceHolder.alliance.foodConsumeSpeed = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.barracksLevel = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.maxPopulation = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.resourceTime = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.guardTroop1 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.guardTroop2 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.guardTroop3 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.guardTroop4 = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.upgradeCurrency = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.upgradePrestige = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.upgradeCoins = TextUtils2.parseInt((String) iter.next(), 0);
                // capacity and the three nextLevel fields are the last four tokens. After
                // nextLevelCapacity the iterator sits just past the member block.
                AllianceHolder.alliance.capacity = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.nextLevelMaxPopulation = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.nextLevelPopulationSpeed = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.nextLevelCapacity = TextUtils2.parseInt((String) iter.next(), 0);

                // This is stamped only when the full record was parsed, so updateTimeStamp keeps its
                // earlier value after a non-member reply.
                AllianceHolder.alliance.updateTimeStamp = System.currentTimeMillis();
            }
        } // end of synchronized block.
        // This log runs after the lock is released, so it reads the record without holding it.
        KingdomLog.info(AllianceHolder.alliance.toString());
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        // Code 2570 has its own text; all other codes go to RequestHelper.errorText.
        if (feedback.confirm == 2570) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_info_no_longer_member);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        } // end of big if.
    }
}
