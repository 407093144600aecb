/*
 * Appends letter headers parsed from a reply to the shared LetterApi.items list and marks the list
 * loaded; on error, codes other than 2 and 2150 are turned into text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class ItemListLoader implements ResultHandler {

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs){
		if (iter.hasNext()) {
			// Six tokens per item follow the count; a count of zero or below reads nothing more
			// but still marks the list loaded.
			int count = Integer.valueOf((String) iter.next());
			
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int newId = Integer.valueOf((String) iter.next());
					int oldId = Integer.valueOf((String) iter.next());
					String title = (String) iter.next();
					String kname = (String) iter.next();
					int s = Integer.valueOf((String) iter.next());
					String uname = (String) iter.next();
					// The constructor takes s before title, which differs from the order the
					// tokens are read in.
					LetterHeaderItem item = new LetterHeaderItem(newId, oldId, s, title, kname, uname);
					LetterApi.items.add(item);
				}
			}
			
			LetterApi.loaded = true;
		}
	}
	
	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		if (fb.confirm != 2 && 
				fb.confirm != 2150)
			fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}
	
}
