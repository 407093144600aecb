package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class SavePointsTask extends ServerTask {

    public SavePointsTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * The pending speed, attack, defence and fortune points, in that order.
     */
    protected BaseFeedback savePoints(Integer... params) {
        return ContributorApi.addPoints(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return savePoints((Integer[])params);
    }

}
