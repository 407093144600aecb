/*
 * Turns a success response into PlayerRecord objects, one per activity, and stores them in an
 * ItemRecordFeedback; on failure it sets the feedback's error message from its confirm code.
 * onSuccess and onError cast the BaseFeedback to ItemRecordFeedback and hand off to loadActivities
 * and fillMessage, so any other feedback type fails with ClassCastException. Each response element
 * is a JSON string that KingdomTaskApi.parseJsonList turns into a list of maps. The nested lists
 * inside each map become EnrollRequirement, RequireRange, PlayerLog and PlayerStats objects, all
 * made through the record's own factory methods.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.EnrollRequirement;
import com.melrolio.kingdom.battle.PlayerLog;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.battle.PlayerStats;
import com.melrolio.kingdom.battle.RequireRange;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ItemRecordFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ActivityContributor implements ResultHandler {
    /**
     * Success entry point; the cast requires the caller to pass an ItemRecordFeedback.
     */
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadActivities(response, (ItemRecordFeedback) feedback, extras);
    }

    public void loadActivities(Iterator response, ItemRecordFeedback feedback, Object... extras) {
        // Cleared before the loop, so an empty iterator leaves the feedback with no items rather
        // than the previous result.
        feedback.items.clear();

        // Every element of the response is consumed, and the activities from all of them are
        // appended to one list.
        while (response.hasNext()) {
            String jsonAllActivityInfo = (String) response.next();

            List activities = KingdomTaskApi.parseJsonList(jsonAllActivityInfo);

            for (int i = 0; i < activities.size(); ++i) {
                Map activity = (Map) activities.get(i);

                PlayerRecord activityInfo = new PlayerRecord();
                // Keys read with a bare toString() are required: a missing key throws
                // NullPointerException, and the Integer.valueOf ones throw NumberFormatException
                // on non-numeric text. Either error aborts the whole load and leaves the records
                // added so far in place.
                activityInfo.name = activity.get("ACTIVITYID").toString();
                activityInfo.title = activity.get("ACTIVITYNAME").toString();
                activityInfo.level = Integer.valueOf(activity.get("ACTIVITYTYPE").toString());
                activityInfo.region = activity.get("DESCRIPTION").toString();
                activityInfo.rank = Integer.valueOf(activity.get("ACTIVITYSTATUS").toString());

                activityInfo.description = activity.get("STARTTIME").toString();
                activityInfo.icon = activity.get("ENDTIME").toString();
                activityInfo.tag = activity.get("REWARDTIME").toString();
                activityInfo.cost = Integer.valueOf(activity.get("NEEDENROLL").toString());
                activityInfo.duration = Integer.valueOf(activity.get("NEEDREWARD").toString());
                activityInfo.gold = Integer.valueOf(activity.get("SHOWMEMBERS").toString());
                activityInfo.strength = Integer.valueOf(activity.get("USERSTATUS").toString());

                // ENROLL_CITY is optional; text is set explicitly to null when it is absent.
                if(activity.get("ENROLL_CITY") != null){
                	activityInfo.text = activity.get("ENROLL_CITY").toString();
            	}else{
            		activityInfo.text = null;
            	}
                
                // ENROLL_REQUIRE must be present, though it may be empty; each entry must supply
                // REQUIRE_TYPE, REQUIRE_VALUE1 and REQUIRE_VALUE2.
                activityInfo.tags = new ArrayList<EnrollRequirement>();
                List enrollRequires = (List) activity.get("ENROLL_REQUIRE");
                for (int j = 0; j < enrollRequires.size(); ++j) {
                    EnrollRequirement activityEnrollRequire = activityInfo.createSpec();
                    Map enrollRequire = (Map) enrollRequires.get(j);

                    // The entry count decides whether the extended fields are filled; a map with
                    // exactly the three keys read below has size 3.
                    int size = enrollRequire.size();

                    activityEnrollRequire.kind = enrollRequire.get("REQUIRE_TYPE").toString();
                    activityEnrollRequire.min = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE1").toString());
                    activityEnrollRequire.max = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE2").toString());

                    // Only maps with more than three entries record their count, e.g.
                    // REQUIRE_TYPE, REQUIRE_VALUE1, REQUIRE_VALUE2 plus one more key gives columns
                    // 4.
                    if (size > 3) {
                        activityEnrollRequire.columns = size;
                        activityEnrollRequire.secondValue1 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE1").toString());
                        activityEnrollRequire.secondValue2 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE2").toString());
                        activityEnrollRequire.thirdValue1 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE1").toString());
                        activityEnrollRequire.thirdValue2 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE2").toString());
                        activityEnrollRequire.fourthValue1 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE1").toString());
                        activityEnrollRequire.fourthValue2 = Integer.valueOf(enrollRequire.get("REQUIRE_VALUE2").toString());
                    }

                    activityInfo.tags.add(activityEnrollRequire);
                }

                // REWARD_REQUIRE has the same shape as ENROLL_REQUIRE but fills RequireRange
                // objects, and mode takes the entry count.
                activityInfo.rewards = new ArrayList<RequireRange>();
                List requires = (List) activity.get("REWARD_REQUIRE");
                for (int j = 0; j < requires.size(); ++j) {
                    RequireRange requirement = activityInfo.createDetails();
                    Map require = (Map) requires.get(j);

                    int size = require.size();

                    requirement.kind = require.get("REQUIRE_TYPE").toString();
                    requirement.min = Integer.valueOf(require.get("REQUIRE_VALUE1").toString());
                    requirement.max = Integer.valueOf(require.get("REQUIRE_VALUE2").toString());

                    if (size > 3) {
                        requirement.mode = size;
                        requirement.secondValue1 = Integer.valueOf(require.get("REQUIRE_VALUE1").toString());
                        requirement.secondValue2 = Integer.valueOf(require.get("REQUIRE_VALUE2").toString());
                        requirement.thirdValue1 = Integer.valueOf(require.get("REQUIRE_VALUE1").toString());
                        requirement.thirdValue2 = Integer.valueOf(require.get("REQUIRE_VALUE2").toString());
                        requirement.fourthValue1 = Integer.valueOf(require.get("REQUIRE_VALUE1").toString());
                        requirement.fourthValue2 = Integer.valueOf(require.get("REQUIRE_VALUE2").toString());
                    }

                    activityInfo.rewards.add(requirement);
                }

                activityInfo.requirements = new ArrayList<PlayerLog>();
                // Each REWARD entry needs a METHOD text and an AWARD list; every award becomes a
                // PlayerStats whose count is the numeric AWARDID and whose label is the AWARDVALUE
                // text.
                List rewards = (List) activity.get("REWARD");
                for (int j = 0; j < rewards.size(); ++j) {
                    PlayerLog rank = activityInfo.createLog();
                    Map reward = (Map) rewards.get(j);

                    rank.text = reward.get("METHOD").toString();

                    List awards = (List) reward.get("AWARD");

                    rank.items = new ArrayList<PlayerStats>();
                    for (int k = 0; k < awards.size(); ++k) {
                        PlayerStats award = activityInfo.createStats();
                        Map detail = (Map) awards.get(k);
                        award.count = Integer.valueOf(detail.get("AWARDID").toString());
                        award.label = detail.get("AWARDVALUE").toString();
                        rank.items.add(award);
                    }

                    activityInfo.requirements.add(rank);
                }
                // The remaining keys are optional; when one is absent its field is not assigned at
                // all and keeps whatever the new PlayerRecord started with.
                if (activity.get("ACTIVITYTIME") != null) {
                    activityInfo.owner = activity.get("ACTIVITYTIME").toString();
                }
                if (activity.get("COINS") != null) {
                    activityInfo.image = activity.get("COINS").toString();
                }
                if (activity.get("MYRANK") != null) {
                    activityInfo.sound = activity.get("MYRANK").toString();
                }
                // MYAWARD and SPECIALAWARD entries use ID as the numeric count and COUNT as the
                // label; links and events are only created when their key is present.
                if (activity.get("MYAWARD") != null) {
                    activityInfo.links = new ArrayList<PlayerStats>();
                    List awardRewards = (List) activity.get("MYAWARD");
                    for (int j = 0; j < awardRewards.size(); ++j) {
                        PlayerStats details = activityInfo.createStats();
                        Map awardReward = (Map) awardRewards.get(j);
                        details.count = Integer.valueOf(awardReward.get("ID").toString());
                        details.label = awardReward.get("COUNT").toString();
                        activityInfo.links.add(details);
                    }
                }
                if (activity.get("SPECIALAWARD") != null) {
                    activityInfo.events = new ArrayList<PlayerStats>();
                    List specialRewards = (List) activity.get("SPECIALAWARD");
                    for (int j = 0; j < specialRewards.size(); ++j) {
                        PlayerStats details = activityInfo.createStats();
                        Map awardReward = (Map) specialRewards.get(j);
                        details.count = Integer.valueOf(awardReward.get("ID").toString());
                        details.label = awardReward.get("COUNT").toString();
                        activityInfo.events.add(details);
                    }
                }

                // Added only after every required key has been read, so a record that throws
                // partway is never added.
                feedback.items.add(activityInfo);
            }
        }
    }

    /**
     * Failure entry point; it needs the same ItemRecordFeedback cast as the success path.
     */
    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (ItemRecordFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, ItemRecordFeedback feedback, Object... extras) {
        // The message comes from the confirm code alone; the response iterator and extras are not
        // read.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
