/*
 * Parses a map-block response into a 7 by 7 grid of MapListItem objects appended to a
 * SizedListFeedback, reading seven fields per cell. Errors just get RequestHelper's generic text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.map.MapListItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.SizedListFeedback;

import java.util.Iterator;

class MapDataHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		fillMapCells(iterator, (SizedListFeedback) session, restData);
	}

	public void fillMapCells(Iterator iterator, SizedListFeedback session,
			Object... restData) {
		// The 49 placeholder items are added first, so cells can be filled by index in arrival
		// order rather than in list order.
		final int size = 7;
		for(int i = 0; i < size * size; i ++)  {
			session.items.add(new MapListItem());
		}
		
		/* Cells arrive column by column */
		for (int i = 0; i < size; i++) {
			// i is the column and j steps by 7 through the rows, so index i + j walks down one
			// column. For i = 2 the cells land at 2, 9, 16, 23, 30, 37 and 44.
			for (int j = 0; j < size * size; j += size) {
				int type = Integer.valueOf((String) iterator.next());
				int isRestricted = Integer.valueOf((String) iterator.next());
				String cityName = (String) iterator.next();
				// A lone # in a text field stands for an empty value and becomes an empty string;
				// the same rule applies to the alliance name and the user text.
				cityName = cityName.compareTo("#") == 0 ? "" : cityName;
				int level = Integer.valueOf((String) iterator.next());
				String allianceName = (String) iterator.next();
				allianceName = allianceName.compareTo("#") == 0 ? "" : allianceName;
				int alliesNum = Integer.valueOf((String) iterator.next());
				String userText = (String) iterator.next();
				userText = userText.compareTo("#") == 0 ? "" : userText;

				((MapListItem)session.items.get(i + j)).populate(type,
						isRestricted, cityName, level, allianceName, alliesNum, userText);
			}
		}
	}
	
	@Override
	public void onError(Iterator iterator, BaseFeedback session, Object... restData) {
		buildMapError(iterator, (SizedListFeedback) session, restData);
	}
	
	public void buildMapError(Iterator iterator, SizedListFeedback session, Object... restData){
		session.errorMsg = RequestHelper.errorText(session.confirm);
	}
	
}
