/*
 * Sends a String and an Integer, taken from the first two arguments, to
 * AllianceHolder.requestAllianceEntries and returns the resulting BaseFeedback.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class NamedLevelFetchTask extends ServerTask {

    public NamedLevelFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback fetch(Object... param) {
        // param[0] must be a String or null and param[1] an Integer or null, otherwise
        // ClassCastException is thrown; fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        return AllianceHolder.requestAllianceEntries((String) param[0], (Integer) param[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Element types are checked only in fetch.
        return fetch(params);
    }

}
