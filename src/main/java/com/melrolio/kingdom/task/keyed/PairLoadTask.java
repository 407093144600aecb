/*
 * Sends the first two String arguments to KingdomTaskApi.submitText, in order, and returns the
 * resulting BaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.keyed;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class PairLoadTask extends ServerTask {

    public PairLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(String... param) {
        // Needs at least two elements; a one-element array throws ArrayIndexOutOfBoundsException
        // at param[1], and {"a", "b"} becomes submitText("a", "b").
        return KingdomTaskApi.submitText(param[0], param[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return load((String[]) params);
    }

}
