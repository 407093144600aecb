/*
 * Sends five Integer arguments, in order, to AllianceHolder.requestMineReinforce and returns the
 * resulting BaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class FiveIntQueryTask extends ServerTask {

    public FiveIntQueryTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Expects at least five Integers, handed to requestMineReinforce in order; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    protected BaseFeedback fetch(Integer... param) {
        return AllianceHolder.requestMineReinforce(param[0], param[1],
                param[2], param[3], param[4]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The array must be an Integer[] at runtime for this cast to succeed; for example {7, 8,
        // 9, 10, 11} reaches requestMineReinforce as (7, 8, 9, 10, 11), and further elements are
        // ignored.
        return fetch((Integer[]) params);
    }

}
