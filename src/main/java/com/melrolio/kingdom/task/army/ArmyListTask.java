/*
 * Runs GameApi.requestRankList as the background work of a ServerTask and returns its feedback as
 * the task result. The request never reads the params.
 */
package com.melrolio.kingdom.task.army;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BasicFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class ArmyListTask extends ServerTask {

    public ArmyListTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BasicFeedback loadArmyList(Void... params) {
        return GameApi.requestRankList();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only when the runtime array is a Void[] or null; a plain Object[]
        // throws ClassCastException here.
        return loadArmyList((Void[])params);
    }

}
