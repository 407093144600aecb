/*
 * Runs a background server request from two Integer values: doInBackground hands its arguments to
 * loadCityStats, whose requestResign feedback becomes the task result.
 */
package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CityStatsTask extends ServerTask {

    public CityStatsTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * This reads two parameters in order. Fewer than two throw ArrayIndexOutOfBoundsException
     * before any request.
     */
    protected BaseFeedback loadCityStats(Integer... params) {
        return CitySelector.requestResign(params[0], params[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only when the argument array's runtime type is Integer[]; any other
        // array type throws ClassCastException here.
        return loadCityStats((Integer[])params);
    }

}
