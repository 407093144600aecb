/*
 * Passes the first string parameter to Contributor.sendMuteNotice in a ServerTask's background
 * step and returns the feedback it gives.
 */
package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class NameQueryTask extends ServerTask {

    public NameQueryTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs at least one string, or indexing throws ArrayIndexOutOfBoundsException; extra strings
     * are ignored.
     */
    protected BaseFeedback loadByName(String... params) {
        return Contributor.sendMuteNotice(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadByName((String[])params);
    }
}
