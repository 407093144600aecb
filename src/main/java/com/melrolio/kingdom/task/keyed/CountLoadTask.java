/*
 * Passes the first String argument to KingdomTaskApi.fetchItems and returns the resulting
 * BaseFeedback as the result of doInBackground.
 */
package com.melrolio.kingdom.task.keyed;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class CountLoadTask extends ServerTask {

    public CountLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(String... param) {
        return KingdomTaskApi.fetchItems(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The runtime array must be a String[] or this cast throws ClassCastException; an empty
        // array fails at param[0] in load.
        return load((String[]) params);
    }

}
