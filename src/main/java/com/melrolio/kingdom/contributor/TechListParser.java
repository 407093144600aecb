/*
 * Parses the tech list response into TechRegistry. The single token is a JSON array of objects
 * with name, desc and level, and each object becomes a TechItem whose id is its array index. After
 * loading, it sets the loaded flag and applies pending upgrades.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TechListParser implements ResultHandler {
	@Override
	public synchronized void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		// The list is cleared before parsing. A JSON error then throws RuntimeException, leaving
		// the list partial and loaded unchanged.
		TechRegistry.techs.clear();
		try {
			JSONArray localJSONArray = new JSONArray((String) paramIterator.next());
			int i = localJSONArray.length();
			for (int j = 0; j < i; ++j) {
				JSONObject o = localJSONArray.getJSONObject(j);
				String name = o.getString("name");
				String desc = o.getString("desc");
				int level = o.getInt("level");
				TechItem ti = new TechItem(j, name, level, desc);
				CityConfig.loadTechConfig(ti);
				TechRegistry.techs.add(ti);
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			throw new RuntimeException(localJSONException);
		}
		TechRegistry.loaded = true;
		TechRegistry.applyTechLevels();

	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		paramBaseFeedback.errorMsg = RequestHelper.errorText(paramBaseFeedback.confirm);
	};
}
