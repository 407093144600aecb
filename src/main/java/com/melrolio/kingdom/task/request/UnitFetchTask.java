/*
 * Sends the first Integer argument to AllianceHolder.requestMineLog and returns its
 * EntryListFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class UnitFetchTask extends ServerTask {

    public UnitFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected EntryListFeedback fetch(Integer... param) {
        // An empty array throws ArrayIndexOutOfBoundsException; elements after the first are
        // ignored.
        return AllianceHolder.requestMineLog(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetch((Integer[]) params);
    }

}
