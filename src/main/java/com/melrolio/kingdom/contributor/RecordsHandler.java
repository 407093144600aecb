/*
 * Rebuilds Contributor.records from a reply. It clears the list, returns when the leading count is
 * 0, and otherwise reads three tokens and adds one entry built from the level and the user name.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class RecordsHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
        if (Contributor.records != null) {
            Contributor.records.clear();
            // first token tells whether a record follows
            int count = Integer.valueOf((String) result.next());
            if (count == 0)
                return;
            String cityName = (String) result.next();
            String cityLv = (String) result.next();
            String gameuserName = (String) result.next();
            // For example, level token "12" and name "knight" give "12:knight".
            String item = String.format("%1$s:%2$s", cityLv, gameuserName);
            Contributor.records.add(item);
        }
    }

    @Override
    public void onError(Iterator result, BaseFeedback msg, Object... params) {
        msg.errorMsg = RequestHelper.errorText(msg.confirm);
    }

}
