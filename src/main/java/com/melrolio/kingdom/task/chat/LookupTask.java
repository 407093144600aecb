/*
 * Passes the first string parameter to Contributor.sendMute in a ServerTask's background step and
 * returns that call's feedback.
 */
package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class LookupTask extends ServerTask {

    public LookupTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException before any request is made; strings
     * after the first are ignored.
     */
    protected BaseFeedback loadLookup(String... params) {
        return Contributor.sendMute(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadLookup((String[])params);
    }

}
