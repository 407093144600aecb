/*
 * Calls AllianceHolder.requestInfo and returns its BaseFeedback from doInBackground; the String
 * arguments play no part.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class DefaultFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public DefaultFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Arguments are never read; requestInfo takes none.
     */
    protected BaseFeedback fetch(String... param) {
        return AllianceHolder.requestInfo();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The strings are unused, but the cast still requires a String[] (or null) at runtime; any
        // other array type throws ClassCastException.
        return fetch((String[]) params);
    }
}
