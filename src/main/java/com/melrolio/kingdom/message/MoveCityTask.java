package com.melrolio.kingdom.message;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.MapDataRequests;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class MoveCityTask extends ServerTask {

    public MoveCityTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * The current city's x and y, then the target x and y.
     */
    protected BaseFeedback moveCity(Integer... params) {
        return MapDataRequests.requestMapVersion(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return moveCity((Integer[])params);
    }

}
