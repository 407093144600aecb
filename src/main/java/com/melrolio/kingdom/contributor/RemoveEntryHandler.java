/*
 * On success, removes from LetterApi.items the first item whose version equals the id passed as
 * restData[0]. On error, sets the network-error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.ArrayList;
import java.util.Iterator;

class RemoveEntryHandler implements ResultHandler{
    @Override
    public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
        int oId = Integer.parseInt(String.valueOf(restData[0]));
        // Breaking right after remove keeps the for-each loop from advancing over the changed
        // list. Advancing it would throw ConcurrentModificationException.
        for(LetterHeaderItem item : (ArrayList<LetterHeaderItem>) LetterApi.items) {
        	if(item.version == oId) {
        		LetterApi.items.remove(item);
        		break;
        	}
        }
	}
    
    @Override
    public void onError(Iterator iterator, BaseFeedback session, Object... restData) {
    	session.errorMsg = Kingdom.instance
										.getString(R.string.network_error);
    }
}
