/*
 * Reads a flat stream of string tokens into UnionListUnit entries in a TroopListFeedback; on
 * failure it sets an error message, and code 2150 gets its own localized string. The second token
 * gives the record count, and each record is name, level, member, time, announcement and owner. An
 * owner may span several tokens, so the parser reads ahead to the next integer token and carries
 * that lookahead into the next iteration.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.UnionListUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.TroopListFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class RecordContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadRecords(response, (TroopListFeedback) feedback, extras);
    }

    public void loadRecords(Iterator response, TroopListFeedback feedback, Object... extras) {
        response.next();// first field is not used

        // A count of 0 adds nothing; a non-numeric count throws NumberFormatException.
        int unionCount = Integer.valueOf((String) response.next());

        String name = null;
        String currentName = null;
        for (int i = 0; i < unionCount; i++) {
            if(name == null){
                name = (String) response.next();
            }
            
            // When the previous lookahead already consumed this record's level, currentName holds
            // it and no new token is read.
            int level = currentName != null ? Integer.valueOf(currentName) : Integer.valueOf((String) response.next());
            int member = Integer.valueOf((String) response.next());
            int time = Integer.valueOf((String) response.next());
            String announcement = (String) response.next();
            String owner = (String) response.next();
            // second is read for every record, so a token must follow each owner; it is normally
            // the next record's name.
            String second = (String) response.next();
            
            if (response.hasNext()) {
                String third = (String) response.next();
                // join the following tokens into the owner until an integer token is reached
                while(!TextUtils2.isInteger(third)){
                    owner = owner + second;
                    if(response.hasNext()){
                        second = third;
                        third = (String) response.next();                    
                    }else{
                        owner = owner + third;
                        second = third;
                        break;
                    }
                 }
                currentName = third;
             }else{
                 currentName = null;
                 second = null;
             }
            
            UnionListUnit unionInfo = new UnionListUnit(name, level, member, time, announcement, owner);
            feedback.items.add(unionInfo);
            // Hands the lookahead name to the next iteration; it is null when the stream ended
            // right after second.
            name = second;
        }
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (TroopListFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, TroopListFeedback feedback, Object... extras) {
        if (feedback.confirm == 2150) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.alliance_name_is_invalid);
        } else {
            feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
        }
    }
}
