/*
 * Fills a RecordListFeedback with task entries from a reply whose first value is a JSON array
 * text. Each array element must carry every listed key. Its fields are passed to a new
 * KingdomTaskItem, which is appended to feedback.items. onSuccess and onError only cast the
 * feedback to RecordListFeedback and forward it, so any other feedback type fails with
 * ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melrolio.kingdom.battle.KingdomTaskItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;

/**
 * Keeps no fields, so one shared instance is enough.
 */
@SuppressWarnings("unchecked")
class TaskListParser implements ResultHandler {

    public void parseTaskList(Iterator iterator, RecordListFeedback feedback, Object... params) {
        // An empty reply leaves items as they were. Otherwise the old list is cleared first, so
        // repeated replies into one feedback do not pile up.
        if (iterator.hasNext()) {
            feedback.items.clear();
            try {
                // Only the first iterator value is read; anything after it is ignored.
                JSONArray array = new JSONArray((String) iterator.next());
                for (int i = 0, n = array.length(); i < n; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong kind. That aborts the whole parse and leaves items holding only the
                    // elements added so far.
                    int nPos = obj.getInt("pos");
                    int id = obj.getInt("id");
                    int state = obj.getInt("state");
                    String name = obj.getString("name");
                    String aim = obj.getString("aim");
                    String desc = obj.getString("desc");
                    int nWood = obj.getInt("bonusresource1");
                    int nStone = obj.getInt("bonusresource2");
                    int nIron = obj.getInt("bonusresource3");
                    int nCorn = obj.getInt("bonusresource4");
                    int nMoney = obj.getInt("bonuscurrency");
                    int nPrestige = obj.getInt("bonusprestige");
                    int nArmyPoint = obj.getInt("bonusarmypoint");
                    int nSkillPoint = obj.getInt("bonusskillpoint");
                    int nItem = obj.getInt("bonusitem");

                    int nItemGroup = obj.getInt("bonusitemcount");
                    int nTreasureA = obj.getInt("needtreasure1");
                    int nAGroup = obj.getInt("needtreasure1count");
                    int nTreasureB = obj.getInt("needtreasure2");
                    int nBGroup = obj.getInt("needtreasure2count");
                    int needPrestige = obj.getInt("needprestige");
                    int bonusCoin = obj.getInt("bonuscoin");

                    // Constructor order differs from read order: skill points come before army
                    // points, and both treasure ids come before both counts.
                    KingdomTaskItem taskItem = new KingdomTaskItem(nPos, id, state,
                    name, aim, desc, nWood, nStone, nIron, nCorn, nMoney, nPrestige, nSkillPoint, nArmyPoint, nItem, nItemGroup,
                    nTreasureA, nTreasureB, nAGroup, nBGroup, needPrestige, bonusCoin);

                    feedback.items.add(taskItem);
                }
            } catch (JSONException e) {
                // Wrapping the error in RuntimeException lets it leave parseTaskList without a
                // throws clause.
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... params) {
        parseTaskList(iterator, (RecordListFeedback) feedback, params);
    }

    public void parseTaskListError(Iterator iterator, RecordListFeedback feedback, Object... params) {
        // The message is built from the confirm code alone; the iterator and params are unused.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback, Object... params) {
        parseTaskListError(iterator, (RecordListFeedback) feedback, params);
    }
}
