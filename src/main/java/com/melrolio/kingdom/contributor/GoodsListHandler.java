/*
 * Reads a JSON goods list from the first response token into the feedback's items as PositionUnit
 * pairs, with id in x and count in y. The interface methods cast BaseFeedback to
 * ObjectListFeedback and forward to the typed overloads, so dispatch must receive an
 * ObjectListFeedback or a ClassCastException follows.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.PositionUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ObjectListFeedback;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListHandler implements ResultHandler {

    public void onSuccess(Iterator it, ObjectListFeedback result, Object... params) {
        // Cleared before parsing, so a JSONException partway through leaves only the goods read so
        // far.
        result.items.clear();
        try {
            // Expects an object such as {"goods":[{"id":7,"count":2}]}, which yields one unit with
            // x 7 and y 2.
            JSONObject topJson = new JSONObject((String) it.next());
            JSONArray goodsArray = topJson.getJSONArray("goods");
            int len = goodsArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject unit = goodsArray.getJSONObject(i);
                PositionUnit pos = new PositionUnit();
                pos.x = unit.getInt("id");
                pos.y = unit.getInt("count");
                result.items.add(pos);
            }
        } catch (JSONException e) {
            // Wrapped as unchecked because the interface method declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
        onSuccess(it, (ObjectListFeedback) result, params);
    }

    public void onError(Iterator it, ObjectListFeedback result, Object... params) {
        if (result.confirm == 2380)
            result.errorMsg = Kingdom.instance.getString(R.string.treasure_activity_open_chest_failed);
        else
            result.errorMsg = RequestHelper.errorText(result.confirm);
    }

    @Override
    public void onError(Iterator it, BaseFeedback result, Object... params) {
        onError(it, (ObjectListFeedback) result, params);
    }

}
