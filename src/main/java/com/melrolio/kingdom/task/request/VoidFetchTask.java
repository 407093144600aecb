/*
 * Calls AllianceHolder.requestLevelup and returns its BaseFeedback from doInBackground; any
 * arguments are ignored.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class VoidFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public VoidFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Arguments are never read; requestLevelup takes none.
     */
    protected BaseFeedback fetch(Void... param) {
        return AllianceHolder.requestLevelup();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The contents are unused, but the array must be a Void[] (or null) or this cast throws
        // ClassCastException.
        return fetch((Void[]) params);
    }

}
