package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

/**
 * Parses the alliance info reply into the shared AllianceHolder.alliance rather than into
 * feedback. Fields must be read in exactly the server's order, since one missing or extra next()
 * shifts every later value.
 */
class AllianceInfoHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
        KingdomLog.info("start parsing alliance info.");
        // Writes happen under the lock on AllianceHolder.alliance, so readers locking on the same
        // object never see a half-updated record.
        synchronized (AllianceHolder.alliance) {
            // Integer.valueOf throws NumberFormatException on non-numeric text. That stops parsing
            // with the earlier fields already overwritten.
            AllianceHolder.alliance.id = Integer.valueOf((String)iter.next());
            AllianceHolder.alliance.level = Integer.valueOf((String)iter.next());
            AllianceHolder.alliance.rank = TextUtils2.parseInt((String) iter.next(), 0);
            AllianceHolder.alliance.contribution = Integer.valueOf((String)iter.next());

            AllianceHolder.alliance.name = (String)iter.next();
            AllianceHolder.alliance.hasAlliance = TextUtils2.parseInt((String) iter.next(), 0);
            AllianceHolder.alliance.notice = (String)iter.next();
            AllianceHolder.alliance.leaderName = (String)iter.next();

            // This is set before the membership check, so allianceKey follows leaderName even when
            // hasAlliance is 0.
            ContributorManager.getCities().allianceKey = AllianceHolder.alliance.leaderName;

            // the detailed fields are only sent for members of an alliance
            if (AllianceHolder.alliance.hasAlliance != 0) {
                // When hasAlliance is 0, none of the fields below are touched here, so they keep
                // the values from the previous fetch.
                AllianceHolder.alliance.memberCount = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.maxMembers = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.joinMode = TextUtils2.parseInt((String) iter.next(), 0);

                // exp is the only field parsed as a long.
                AllianceHolder.alliance.exp = TextUtils2.parseLong((String) iter.next(), 0L);

                AllianceHolder.alliance.wood = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.stone = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.iron = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.gold = TextUtils2.parseInt((String) iter.next(), 0);

                AllianceHolder.alliance.bulletin = (String) iter.next();
                AllianceHolder.alliance.powerRank = TextUtils2.parseInt((String) iter.next(), 0);
                // Seconds are converted to milliseconds, so 90 becomes 90000.
                AllianceHolder.alliance.cooldownMillis = TextUtils2.parseInt((String) iter.next(), 0) * 1000;
                AllianceHolder.alliance.buildings = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.tech = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.market = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.trade = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.military = TextUtils2.parseInt((String) iter.next(), 0);

                final int utilFood = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.utilFood = utilFood;
                // Both fields start from the same parsed value on every fetch.
                AllianceHolder.alliance.utilFoodDisplay = utilFood;
                KingdomLog.info("alliance util food: " + utilFood);

                AllianceHolder.alliance.shop = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.barracks = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.wall = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.tower = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.farm = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.mine = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.lab = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.hospital = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.academy = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.smithy = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.arena = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.forge = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.tavern = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.vault = TextUtils2.parseInt((String) iter.next(), 0);
                AllianceHolder.alliance.watchtower = TextUtils2.parseInt((String) iter.next(), 0);

                // This is stamped only when the full record was parsed, so fetchTime keeps its
                // earlier value after a non-member reply.
                AllianceHolder.alliance.fetchTime = System.currentTimeMillis();
            }
        } // end of synchronized block.
        KingdomLog.info(AllianceHolder.alliance.toString());
    }

    @Override
    public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
        if (feedback.confirm == 2570) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_info_no_longer_member);
        } else {
            feedback.errorMsg = ContributorUtils.errorText(feedback.confirm);
        } // end of big if.
    }
}
