/*
 * Sends the first Integer argument to AllianceHolder.requestScout and returns the resulting
 * BaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class SingleIntFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public SingleIntFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Only param[0] is sent to requestScout; an empty call throws ArrayIndexOutOfBoundsException.
     */
    protected BaseFeedback fetch(Integer... param) {
        return AllianceHolder.requestScout(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The runtime array must be an Integer[] or this cast throws ClassCastException before
        // fetch runs.
        return fetch((Integer[]) params);
    }

}
