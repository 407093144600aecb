/*
 * Sends the first two Integer arguments, in order, to AllianceHolder.requestMilitaryTrain and
 * returns the resulting BaseFeedback.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class PairIntFetchTask extends ServerTask {

    public PairIntFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback fetch(Integer... param) {
        // For {4, 20} the call is requestMilitaryTrain(4, 20); fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        return AllianceHolder.requestMilitaryTrain(param[0], param[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetch((Integer[]) params);
    }

}
