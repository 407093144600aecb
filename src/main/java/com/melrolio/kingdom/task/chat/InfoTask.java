/*
 * Calls Contributor.fetchRecords during a ServerTask's background step and hands its feedback back
 * as the result. No input is read.
 */
package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class InfoTask extends ServerTask {

    public InfoTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback loadInfo(Void... params) {
        return Contributor.fetchRecords();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The Void[] cast needs a Void[] or null at runtime, or it throws ClassCastException.
        return loadInfo((Void[])params);
    }

}
