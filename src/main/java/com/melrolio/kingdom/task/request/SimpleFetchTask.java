/*
 * Calls AllianceHolder.requestState and returns its StateFeedback from doInBackground; arguments
 * are ignored.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;

public class SimpleFetchTask extends ServerTask {

    public SimpleFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected StateFeedback fetch(Void... param) {
        return AllianceHolder.requestState();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The contents are unused, but the array must be a Void[] (or null) for this cast to
        // succeed.
        return fetch((Void[]) params);
    }

}
