/*
 * Calls KingdomTaskApi.fetchData with no arguments and returns its BaseFeedback from
 * doInBackground.
 */
package com.melrolio.kingdom.task.keyed.nullary;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class CountTask extends ServerTask {

    public CountTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(Void... param) {
        return KingdomTaskApi.fetchData();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The contents are never read, but the array must be a Void[] at runtime or this cast
        // throws ClassCastException; a null array passes.
        return load((Void[]) params);
    }

}
