/*
 * Turns the first element of a success response into LayoutSpec objects in a GoodsListFeedback,
 * one per parsed map, with each map's RANKARRAY entries added as LayoutInfo children. On failure
 * it sets an error message from the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.LayoutInfo;
import com.melrolio.kingdom.battle.LayoutSpec;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.GoodsListFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class RankContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadRanks(response, (GoodsListFeedback) feedback, extras);
    }

    public void loadRanks(Iterator response, GoodsListFeedback feedback, Object... extras) {
        // Nothing is cleared when the iterator is empty, so earlier items remain.
        if (response.hasNext()) {
            feedback.items.clear();

            String jsonAllRankInfo = (String) response.next();

            List ranks = KingdomTaskApi.parseJsonList(jsonAllRankInfo);

            for (int i = 0; i < ranks.size(); ++i) {
                Map rank = (Map) ranks.get(i);

                LayoutSpec rankTypeInfo = new LayoutSpec();

                // PAGE and ISRANK are required ints; MYRANK and RANKVALUENAME are optional and are
                // only assigned when present.
                rankTypeInfo.kind = Integer.valueOf(rank.get("PAGE").toString());
                rankTypeInfo.level = Integer.valueOf(rank.get("ISRANK").toString());

                if (rank.get("MYRANK") != null) {
                    rankTypeInfo.index = Integer.valueOf(rank.get("MYRANK").toString());
                }
                if (rank.get("RANKVALUENAME") != null) {
                    rankTypeInfo.key = rank.get("RANKVALUENAME").toString();
                }

                rankTypeInfo.children = new ArrayList<LayoutInfo>();
                // RANKARRAY must exist; within each entry only USERNAME is required, and RANK,
                // VALUE and ENROLL_CITY are copied to name, text and icon only when present.
                List ranksInfo = (List) rank.get("RANKARRAY");
                for (int j = 0; j < ranksInfo.size(); ++j) {
                    // Children come from the parent spec's toInfo rather than a constructor.
                    LayoutInfo rankInfo = rankTypeInfo.toInfo();
                    Map info = (Map) ranksInfo.get(j);
                    if (info.get("RANK") != null) {
                        rankInfo.name = info.get("RANK").toString();
                    }
                    rankInfo.title = info.get("USERNAME").toString();
                    if (info.get("VALUE") != null) {
                        rankInfo.text = info.get("VALUE").toString();
                    }
                    if (info.get("ENROLL_CITY") != null) {
                        rankInfo.icon = info.get("ENROLL_CITY").toString();
                    }
                    rankTypeInfo.children.add(rankInfo);
                }

                feedback.items.add(rankTypeInfo);
            }
        }
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (GoodsListFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, GoodsListFeedback feedback, Object... extras) {
        // Only the confirm code is used.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }

}
