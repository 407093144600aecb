/*
 * Sends the first Integer parameter to GameApi.requestRank as a ServerTask's background step and
 * returns that call's feedback.
 */
package com.melrolio.kingdom.task.army;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class ArmyTask extends ServerTask {

    public ArmyTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Needs at least one element, or params[0] throws ArrayIndexOutOfBoundsException before any
     * request; later elements are ignored.
     */
    protected BaseFeedback loadArmy(Integer... params) {
        return GameApi.requestRank(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadArmy((Integer[])params);
    }

}
