/*
 * Passes the first string parameter, with a fixed second argument of 0, to
 * AllianceApi.getAllianceInfo in a ServerTask's background step and returns the feedback.
 */
package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class NameLookupTask extends ServerTask {

    public NameLookupTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException before the call; extra strings are
     * ignored.
     */
    protected BaseFeedback lookupName(String... params) {
        return AllianceApi.getAllianceInfo(params[0], 0);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return lookupName((String[])params);
    }

}
