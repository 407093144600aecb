/*
 * Calls KingdomTaskApi.refreshStatus and returns its BaseFeedback from doInBackground; any
 * arguments are ignored.
 */
package com.melrolio.kingdom.task.keyed.nullary;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class DefaultLoadTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public DefaultLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Arguments are never read; refreshStatus takes none.
     */
    protected BaseFeedback load(Void... param) {
        return KingdomTaskApi.refreshStatus();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Even though load ignores them, the params must be a Void[] (or null) for this cast to
        // succeed; any other array type throws ClassCastException.
        return load((Void[]) params);
    }

}
