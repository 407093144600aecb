package com.melrolio.kingdom.task.keyed;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class ConquerLoadTask extends ServerTask {

    public ConquerLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs six strings (activity id, four troop counts, floor), passed to submitDetails in that
     * order.
     */
    protected BaseFeedback load(String... param) {
        return KingdomTaskApi.submitDetails(param[0], param[1], param[2], param[3], param[4], param[5]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Requires a String[] array at runtime.
        return load((String[]) params);
    }

}
