/*
 * Calls AllianceHolder.requestResourcePackage and returns its BaseFeedback from doInBackground;
 * arguments play no part.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class EmptyFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public EmptyFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Arguments are never read; requestResourcePackage takes none.
     */
    protected BaseFeedback fetch(Void... param) {
        return AllianceHolder.requestResourcePackage();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The contents are unused, but the cast still requires a Void[] (or null) at runtime; any
        // other array type throws ClassCastException.
        return fetch((Void[]) params);
    }

}
