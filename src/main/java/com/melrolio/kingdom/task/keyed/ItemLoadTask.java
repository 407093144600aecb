/*
 * Passes the first String argument to KingdomTaskApi.fetchStatusByName and returns the resulting
 * BaseFeedback as the result of doInBackground.
 */
package com.melrolio.kingdom.task.keyed;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class ItemLoadTask extends ServerTask {

    public ItemLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(String... param) {
        return KingdomTaskApi.fetchStatusByName(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only when the runtime array is a String[]; otherwise
        // ClassCastException is thrown before load runs.
        return load((String[]) params);
    }

}
