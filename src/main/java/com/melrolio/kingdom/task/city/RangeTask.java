/*
 * Runs one background server request: doInBackground casts its arguments to Integer[] for
 * loadRange, which forwards the first two values to CitySelector.requestCallback and returns its
 * feedback as the task result.
 */
package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class RangeTask extends ServerTask {

    public RangeTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * This needs at least two parameters, passed in order as the two requestCallback arguments.
     */
    protected BaseFeedback loadRange(Integer... params) {
        // Values after the second are ignored.
        return CitySelector.requestCallback(params[0], params[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadRange((Integer[])params);
    }

}
