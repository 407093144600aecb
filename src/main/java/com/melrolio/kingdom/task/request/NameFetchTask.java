/*
 * Sends the first String argument to AllianceHolder.requestJoin and returns the resulting
 * BaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class NameFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public NameFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Only param[0] reaches requestJoin; an empty call throws ArrayIndexOutOfBoundsException.
     */
    protected BaseFeedback fetch(String... param) {
        return AllianceHolder.requestJoin(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The runtime array must be a String[] or this cast throws ClassCastException before fetch
        // runs.
        return fetch((String[]) params);
    }
}
