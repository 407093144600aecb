package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class EmptyFetchTask extends ServerTask {

    public EmptyFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Arguments are never read; fetchBasic takes none.
     */
    protected BaseFeedback fetch(Void... param) {
        return AllianceApi.fetchBasic();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast still needs a Void[] array at runtime, or ClassCastException is thrown.
        return fetch((Void[]) params);
    }

}
