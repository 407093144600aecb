/*
 * Sends the first Integer parameter to ContributorApi.resetPoints as a ServerTask's background
 * step and returns that call's feedback.
 */
package com.melrolio.kingdom.task.troop;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class TroopSlotTask extends ServerTask {

    public TroopSlotTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs a non-empty Integer[], or indexing throws ArrayIndexOutOfBoundsException; elements
     * after the first are ignored.
     */
    protected BaseFeedback loadTroopSlot(Integer... params) {
        return ContributorApi.resetPoints(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadTroopSlot((Integer[])params);
    }

}
