/*
 * Calls ContributorApi.loadState during a ServerTask's background step and returns its feedback.
 * Whatever params arrive go unused.
 */
package com.melrolio.kingdom.task.troop;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class TroopListTask extends ServerTask {

    public TroopListTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback loadTroops(Void... params) {
        return ContributorApi.loadState();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The Void[] cast needs a Void[] or null at runtime, or it throws ClassCastException.
        return loadTroops((Void[])params);
    }

}
