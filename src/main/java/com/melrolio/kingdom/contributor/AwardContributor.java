/*
 * Builds ItemGroup objects from the first element of a success response and stores them in an
 * ArmyListFeedback; on failure it picks an error message from the confirm code. The first response
 * string is parsed with KingdomTaskApi.parseJsonList. Every top-level key is optional and is
 * applied through a setter only when it is present.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.contributor.feedback.ArmyListFeedback;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AwardContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadAwards(response, (ArmyListFeedback) feedback, extras);
    }

    public void loadAwards(Iterator response, ArmyListFeedback feedback, Object... extras) {
        // Only the first element is used; with an empty iterator clear() is skipped, so items from
        // an earlier load remain.
        if (response.hasNext()) {
            feedback.items.clear();

            String jsonAllAwardInfo = (String) response.next();

            List awards = KingdomTaskApi.parseJsonList(jsonAllAwardInfo);

            for (int i = 0; i < awards.size(); ++i) {
                Map award = (Map) awards.get(i);

                ItemGroup awardInfo = new ItemGroup();

                if (award.get("COINS") != null) {
                    awardInfo.setLevel(Integer.valueOf(award.get("COINS").toString()));
                }
                if (award.get("STRING") != null) {
                    awardInfo.setName(award.get("STRING").toString());
                }
                if (award.get("AWARDID") != null) {
                    awardInfo.setDescription(award.get("AWARDID").toString());
                }
                if (award.get("AWARDCOUNT") != null) {
                    awardInfo.setMinValue(Integer.valueOf(award.get("AWARDCOUNT").toString()));
                }
                if (award.get("CHEST") != null) {
                    awardInfo.setMaxValue(Integer.valueOf(award.get("CHEST").toString()));
                }

                // Each AWARDS entry needs ID and COUNT; newEntry receives the ID text and COUNT
                // parsed as an int, and the finished list is handed to the group through
                // setEntries.
                if (award.get("AWARDS") != null) {
                    List entries = new ArrayList<>();
                    List awardDetails = (List) award.get("AWARDS");
                    for (int j = 0; j < awardDetails.size(); ++j) {
                        Map detail = (Map) awardDetails.get(j);
                        // A non-numeric COUNT throws NumberFormatException and stops the load,
                        // leaving the groups already added in place.
                        entries.add(awardInfo.newEntry(detail.get("ID").toString(), Integer.valueOf(detail.get("COUNT").toString())));
                    }
                    awardInfo.setEntries(entries);
                }
                feedback.items.add(awardInfo);
            }
        }
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (ArmyListFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, ArmyListFeedback feedback, Object... extras) {
        // Codes 31401 and 31402 get their own localized strings through Kingdom.instance; every
        // other code falls back to RequestHelper.errorText.
        switch (feedback.confirm) {
            case 31401:
                feedback.errorMsg = Kingdom.instance.getString(R.string.cannot_get_bid_result_for_on_going);
                break;
            case 31402:
                feedback.errorMsg = Kingdom.instance.getString(R.string.cannot_get_bid_result_for_get_last_reward_first);
                break;
            default:
                feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
                break;
        }
    }

}
