package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

/**
 * Sends an alliance donation: wood, stone, iron, food, money and coins, in that order.
 */
public class FeedbackMessageTask extends ServerTask {

    public FeedbackMessageTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Expects at least six Integers, handed to requestDonation in order; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    protected BaseFeedback fetch(Integer... param) {
        return AllianceHolder.requestDonation(param[0], param[1], param[2],
                param[3], param[4], param[5]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Requires an Integer[] array at runtime.
        return fetch((Integer[]) params);
    }

}
