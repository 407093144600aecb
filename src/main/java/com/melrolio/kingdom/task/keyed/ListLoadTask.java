/*
 * Passes the first String argument to KingdomTaskApi.fetchStatus and returns the resulting
 * BaseFeedback as the result of doInBackground.
 */
package com.melrolio.kingdom.task.keyed;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class ListLoadTask extends ServerTask {

    public ListLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(String... param) {
        // An empty array throws ArrayIndexOutOfBoundsException here; any strings after the first
        // are ignored.
        return KingdomTaskApi.fetchStatus(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return load((String[]) params);
    }

}
