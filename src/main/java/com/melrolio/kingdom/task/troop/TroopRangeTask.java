/*
 * Sends the first two Integer parameters, in order, to ContributorApi.equipTreasure as a
 * ServerTask's background step and returns that call's feedback.
 */
package com.melrolio.kingdom.task.troop;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class TroopRangeTask extends ServerTask {

    public TroopRangeTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs at least two elements; with one, params[1] throws ArrayIndexOutOfBoundsException. Any
     * third element or later is ignored.
     */
    protected BaseFeedback loadTroopRange(Integer... params) {
        return ContributorApi.equipTreasure(params[0], params[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadTroopRange((Integer[])params);
    }

}
