/*
 * Passes the first Integer argument to KingdomTaskApi.fetchDataByIndex and returns the resulting
 * BaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.keyed.nullary;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.KingdomTaskApi;

public class IntLoadTask extends ServerTask {

    public IntLoadTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback load(Integer... param) {
        // Only param[0] is used; an empty array throws ArrayIndexOutOfBoundsException, and a null
        // element is handed on as it is.
        return KingdomTaskApi.fetchDataByIndex(param[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The runtime array must be an Integer[] or this cast throws ClassCastException.
        return load((Integer[]) params);
    }

}
