/*
 * Sends the first Integer argument to AllianceHolder.requestTroopList and returns its
 * TroopListFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TroopListFeedback;

public class SingleFetchTask extends ServerTask {

    public SingleFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected TroopListFeedback fetch(Integer... param) {
        // An empty array throws ArrayIndexOutOfBoundsException; elements after the first are
        // ignored.
        return AllianceHolder.requestTroopList(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetch((Integer[]) params);
    }

}
