/*
 * Sends the first Integer parameter to ContributorApi.addPoints as a ServerTask's background step
 * and returns that call's feedback.
 */
package com.melrolio.kingdom.task.troop;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class TroopLevelTask extends ServerTask {

    public TroopLevelTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs a non-empty Integer[], or indexing throws ArrayIndexOutOfBoundsException; elements
     * after the first are ignored.
     */
    protected BaseFeedback loadTroopLevel(Integer... params) {
        return ContributorApi.addPoints(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadTroopLevel((Integer[])params);
    }

}
